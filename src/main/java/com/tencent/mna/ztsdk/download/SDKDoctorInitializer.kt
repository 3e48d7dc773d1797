/*
 * Supplies a newly constructed SDKDoctor each time invoke is called, with no arguments or further
 * setup.
 */
package com.tencent.mna.ztsdk.download

import unnamed.SDKDoctor
import unnamed.Supplier

internal object SDKDoctorInitializer : Supplier<SDKDoctor> {
    override fun invoke(): SDKDoctor {
        return createSDKDoctor()
    }

    // SDK检测服务
    private fun createSDKDoctor(): SDKDoctor {
        return SDKDoctor()
    }
}
