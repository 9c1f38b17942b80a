/*
 * Loads a shared collection's recipes and its campaign data from CollectionRepository, and reports
 * each outcome to observers by setting the events LiveData. initCollectionShareList and
 * loadMoreRecipes make the same repository call with the hash id and revision. The first emits the
 * collection, the owner's names and the recipes; the second emits only the recipes. Repository
 * calls run in viewModelScope, and every events assignment happens on the main dispatcher, as
 * LiveData.value requires.
 */
package com.dalnorix.icook.collections

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalnorix.icook.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

class CollectionShareListVM : BaseViewModel() {
    private val repository: CollectionRepository by inject()
    /**
     * One stream carries every outcome, and observers tell them apart by the
     * CollectionShareListEvent subtype. Each assignment replaces the previous value, so an
     * inactive observer later receives only the latest event.
     */
    val events: MutableLiveData<CollectionShareListEvent> = MutableLiveData()

    fun initCollectionShareList(collectionShareListVMData: CollectionShareListVMData) {
        viewModelScope.launch(Dispatchers.IO) {
            // Any response other than the two handled types falls into the empty else branch, so
            // no event is sent.
            when (val response = repository.getCollectionShareListRecipes(collectionShareListVMData.hashId, collectionShareListVMData.revision)) {
                is CollectionResponse.ShareListRecipesResult -> {
                    withContext(Dispatchers.Main) {
                        events.value = CollectionShareListEvent.InitialList(
                            collection = response.shareList.collection,
                            username = response.shareList.user.username,
                            nickname = response.shareList.user.nickname,
                            recipes = response.shareList.recipes
                        )
                    }
                }
                is CollectionResponse.ErrorResult -> {
                    withContext(Dispatchers.Main) {
                        events.value = CollectionShareListEvent.ShowError(response.error)
                    }
                }
                else -> {}
            }

        }
    }

    fun initCampaign(campaignId: Int) {
        // No dispatcher is given here, so this runs on viewModelScope's default main dispatcher,
        // unlike the IO launches elsewhere.
        viewModelScope.launch {
            when (val result = repository.hasCampaign(campaignId)) {
                is CollectionResponse.CampaignResult -> {
                    // A campaign may hold a voter campaign, a list campaign, both or neither. Each
                    // one present sends its own event, voter first. With both present, two values
                    // are set one after the other.
                    if (result.campaign.voterCampaign != null) {
                        withContext(Dispatchers.Main) {
                            events.value = CollectionShareListEvent.ShowVoterCampaign(
                                attended = result.campaign.attended,
                                voterCampaign = result.campaign.voterCampaign
                            )
                        }
                    }
                    if (result.campaign.listCampaign != null) {
                        withContext(Dispatchers.Main) {
                            events.value = CollectionShareListEvent.ShowListCampaign(
                                attended = result.campaign.attended,
                                listCampaign = result.campaign.listCampaign!!
                            )
                        }
                    }
                }
                else -> {
                    // do nothing
                }
            }

        }
    }

    /**
     * The arguments match initCollectionShareList's, and no page or offset is passed at this
     * level.
     */
    fun loadMoreRecipes(collectionShareListVMData: CollectionShareListVMData) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = repository.getCollectionShareListRecipes(collectionShareListVMData.hashId, collectionShareListVMData.revision)) {
                is CollectionResponse.ShareListRecipesResult -> {
                    withContext(Dispatchers.Main) {
                        events.value = CollectionShareListEvent.GetMoreRecipes(response.shareList.recipes)
                    }
                }
                is CollectionResponse.ErrorResult -> {
                    withContext(Dispatchers.Main) {
                        events.value = CollectionShareListEvent.ShowError(response.error)
                    }
                }
                else -> {}
            }
        }
    }

}
