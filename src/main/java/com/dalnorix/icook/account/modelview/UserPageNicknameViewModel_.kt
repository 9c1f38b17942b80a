/*
 * Epoxy model that carries a nickname and a VIP flag into a UserPageNicknameView. The setters call
 * onMutation and return the model for chaining. addTo refuses the model unless nickname() was
 * called. bind copies the values onto the view, and the two-argument bind pushes only the fields
 * that changed. handlePostBind then renders the text, the VIP drawable and the medal label from
 * the view's own properties. equals and hashCode cover the nickname and the VIP flag, which
 * Epoxy's diffing relies on.
 */
package com.dalnorix.icook.account.modelview

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import java.util.BitSet

open class UserPageNicknameViewModel_ : EpoxyModel<UserPageNicknameView>(), GeneratedModel<UserPageNicknameView> {
    @JvmField
    var nickname_String: String? = null

    @JvmField
    val assignedFlags = BitSet(3)

    @JvmField
    var isVip_Boolean = false

    final override fun handlePostBind(view: UserPageNicknameView, position: Int) {
        // Runs after bind, so the view's nickname, vip and medal properties already hold this
        // model's values.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        view.binding.textNickname.text = view.nickname
        // Passing 0 for a slot clears that drawable, so the bookmark icon appears at the end of
        // the text only for VIP users.
        view.binding.textNickname.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (view.vip) R.drawable.ic_vip_bookmark_22dp else 0, 0)
        // The medal label is only shown when there is medal text
        if (!view.medal.isNullOrEmpty()) {
            view.binding.textMedal.visibility = View.VISIBLE
            view.binding.textMedal.text = view.medal
            return
        }
        view.binding.textMedal.visibility = View.GONE
    }

    final override fun handlePreBind(holder: com.airbnb.epoxy.EpoxyViewHolder, view: UserPageNicknameView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    final override fun addTo(epoxyController: EpoxyController) {
        super.addTo(epoxyController)
        addWithDebugValidation(epoxyController)
        // Calling nickname(null) still sets the flag, so this check passes, but bind would then
        // fail on nickname_String!! with a NullPointerException.
        check(assignedFlags.get(2)) {"A value is required for nickname"}
    }

    final override fun bind(view: UserPageNicknameView) {
        view.nickname = nickname_String!!
        view.setIsVip(isVip_Boolean)
        // Every full bind resets the medal to null; with nothing else setting it, handlePostBind
        // hides the medal label.
        view.medal = null
    }

    final override fun bind(view: UserPageNicknameView, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is UserPageNicknameViewModel_) {
            view.nickname = nickname_String!!
            view.setIsVip(isVip_Boolean)
            view.medal = null
            return
        }

        // Only changed fields reach the view, and the medal is left as it was; handlePostBind
        // still re-renders all three from the view afterwards.
        if (nickname_String != previouslyBoundModel.nickname_String) {
            view.nickname = nickname_String!!
        }
        if (isVip_Boolean != previouslyBoundModel.isVip_Boolean) {
            view.setIsVip(isVip_Boolean)
        }
    }

    final override fun getDefaultLayout(): Int = R.layout.model_user_page_nickname_view

    /**
     * Returning the full span count makes the row fill the whole width of a grid.
     */
    final override fun getSpanSize(spanCount: Int, position: Int, itemCount: Int): Int = spanCount

    final override fun id(id: Long): EpoxyModel<UserPageNicknameView> {
        super.id(id)
        return this
    }

    final override fun onViewDetachedFromWindow(view: UserPageNicknameView) {
    }

    final override fun onVisibilityStateChanged(position: Int, view: UserPageNicknameView) {
    }

    final override fun unbind(view: UserPageNicknameView) {
    }

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserPageNicknameViewModel_) return false
        // The conditional is a null-safe nickname comparison, equivalent to nickname_String ==
        // other.nickname_String.
        return super.equals(other) && isVip_Boolean == other.isVip_Boolean && (if (nickname_String != null) !(nickname_String != other.nickname_String) else other.nickname_String == null)
    }

    final override fun toString(): String = "UserPageNicknameViewModel_{isVip_Boolean=$isVip_Boolean, medal_String=null, nickname_String=$nickname_String}" + super.toString()

    final override fun hashCode(): Int {
        var result = super.hashCode()
        // The superclass hash, the VIP flag and then the nickname's hash are folded in turn, so
        // models that are equal under equals hash the same.
        result = (result * 28629151 + if (isVip_Boolean) 1 else 0) * 961
        result += if (nickname_String != null) nickname_String.hashCode() else 0
        return result
    }

    fun idNickname(): UserPageNicknameViewModel_ {
        // A fixed string id keeps the same identity across rebuilds, so Epoxy can diff this row
        // instead of replacing it.
        super.id("nickname")
        return this
    }

    fun nickname(value: String?): UserPageNicknameViewModel_ {
        assignedFlags.set(2)
        onMutation()
        this.nickname_String = value
        return this
    }

    fun isVip(value: Boolean): UserPageNicknameViewModel_ {
        onMutation()
        this.isVip_Boolean = value
        return this
    }

}
