/*
 * One shared MediatorLiveData instance that holds an UpdateInfo for every observer.
 */
package unnamed

import android.arch.lifecycle.MediatorLiveData

object UpdateInfoLiveData : MediatorLiveData<UpdateInfo>()
