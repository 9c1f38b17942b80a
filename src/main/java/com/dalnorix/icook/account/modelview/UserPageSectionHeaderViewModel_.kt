/*
 * Epoxy model for UserPageSectionHeaderView. It holds title, description, hasMore and a
 * more-button listener, and none of them is required. bind copies the values onto the view, and
 * handlePostBind writes them into the text views and sets each view's visibility.
 */
package com.dalnorix.icook.account.modelview

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R

class UserPageSectionHeaderViewModel_ : EpoxyModel<UserPageSectionHeaderView>(), GeneratedModel<UserPageSectionHeaderView> {


    @JvmField
    var title: String? = null

    @JvmField
    var description: String? = null

    @JvmField
    var hasMore: Boolean = false

    @JvmField
    var btnMoreClick: View.OnClickListener? = null

    /**
     * Reads the values that bind has just stored on the view, not the model's fields.
     */
    override fun handlePostBind(view: UserPageSectionHeaderView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        view.binding.textTitle.text = view.title
        view.binding.textDescription.text = view.description
        val description = view.description
        // The description is visible only when it is non-null and non-empty, so "" hides it as
        // well as null does.
        view.binding.textDescription.visibility =
            if (description != null && description.length != 0) View.VISIBLE else View.GONE
        view.binding.textMore.visibility = if (view.hasMore) View.VISIBLE else View.GONE
    }

    override fun handlePreBind(holder: com.airbnb.epoxy.EpoxyViewHolder, o: UserPageSectionHeaderView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun bind(view: UserPageSectionHeaderView) {
        view.hasMore = hasMore
        view.title = title
        view.description = description
        view.setBtnMoreClick(btnMoreClick)
    }

    /**
     * Same-class previous models get only the changed fields. The listener is compared by
     * nullness, so replacing one non-null listener with another does not reach the view.
     */
    override fun bind(view: UserPageSectionHeaderView, previousModel: EpoxyModel<*>) {
        if (previousModel !is UserPageSectionHeaderViewModel_) {
            view.hasMore = hasMore
            view.title = title
            view.description = description
            view.setBtnMoreClick(btnMoreClick)
            return

        }
        if (hasMore != previousModel.hasMore) {
            view.hasMore = hasMore
        }
        if (title != previousModel.title) {
            view.title = title
        }
        if (description != previousModel.description) {
            view.description = description
        }
        if ((btnMoreClick == null) != (previousModel.btnMoreClick == null)) {
            view.setBtnMoreClick(btnMoreClick)
        }
    }

    override fun getDefaultLayout(): Int = R.layout.model_user_page_section_header

    /**
     * The listener is compared only by presence, so models that differ only in which callback they
     * hold are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is UserPageSectionHeaderViewModel_) return false
        if (!super.equals(other)) return false

        if (title != other.title) return false
        if (description != other.description) return false
        if (hasMore != other.hasMore) return false
        if ((btnMoreClick == null) != (other.btnMoreClick == null)) {
            return false
        }

        return true
    }

    /**
     * hasMore adds 1 before the last multiply, so a true value changes the result by 31.
     */
    override fun hashCode(): Int {
        // 31^5, as in the generated hash code
        var result = super.hashCode() * 28629151
        result += title?.hashCode() ?: 0
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (if (hasMore) 1 else 0)
        result = 31 * result + (if (btnMoreClick != null) 1 else 0)
        return result
    }

    override fun onViewDetachedFromWindow(o: UserPageSectionHeaderView) {
    }

    /**
     * Clears the button listener so a recycled header does not call this model's handler.
     */
    override fun unbind(view: UserPageSectionHeaderView) {
        view.setBtnMoreClick(null)
    }

    override fun onVisibilityStateChanged(visibilityState: Int, o: UserPageSectionHeaderView) { }

    override fun toString(): String =
        "UserPageSectionHeaderViewModel_{" +
                "title_String=" + title +
                ", description_String=" + description +
                ", hasMore_Boolean=" + hasMore +
                ", btnMoreClick_OnClickListener=" + btnMoreClick +
                "}" + super.toString()

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    /**
     * Unlike id(String), this returns the base EpoxyModel type, so chaining the typed setters
     * after it needs a cast.
     */
    override fun id(id: Long): EpoxyModel<UserPageSectionHeaderView> {
        super.id(id)
        return this
    }

    fun hasMore(hasMore: Boolean): UserPageSectionHeaderViewModel_ {
        onMutation()
        this.hasMore = hasMore
        return this
    }

    fun id(key: String?): UserPageSectionHeaderViewModel_ {
        super.id(key)
        return this
    }

    fun title(title: String?): UserPageSectionHeaderViewModel_ {
        onMutation()
        this.title = title
        return this
    }


    fun description(value: String?): UserPageSectionHeaderViewModel_ {
        onMutation()
        this.description = value
        return this
    }

    fun btnMoreClick(value: View.OnClickListener?): UserPageSectionHeaderViewModel_ {
        onMutation()
        this.btnMoreClick = value
        return this
    }

}
