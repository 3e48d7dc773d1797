package com.tencent.mocmna.base.card

/** The list fragment whose card types a FragmentCardAdapter adds. */
class FragmentAdapterHost(val fragment: MnaBaseListFragment)

/** The list activity whose card types an ActivityCardAdapter adds. */
class ActivityAdapterHost(val activity: MnaBaseListActivity)
