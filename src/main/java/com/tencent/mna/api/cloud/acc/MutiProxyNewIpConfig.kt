package com.tencent.mna.api.cloud.acc

/** One proxy of the cloud's multi-proxy lists: its index, IP and port. */
data class MutiProxyNewIpConfig(var index: Int = 0, var proxyIp: String = "", var proxyPort: Int = 0)
