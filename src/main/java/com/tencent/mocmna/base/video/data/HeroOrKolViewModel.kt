/*
 * Exposes one lazily created LiveData holding GamerHeadInfo. This class never sets a value itself,
 * so the code that shares it must fill it.
 */
package com.tencent.mocmna.base.video.data

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

class HeroOrKolViewModel : ViewModel() {
    private val mHeroInfoLiveData: MutableLiveData<GamerHeadInfo> by lazy {
        MutableLiveData<GamerHeadInfo>()
    }

    val heroInfoLiveData: MutableLiveData<GamerHeadInfo>
        get() = mHeroInfoLiveData
}
