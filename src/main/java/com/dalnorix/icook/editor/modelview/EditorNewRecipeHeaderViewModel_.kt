/*
 * Epoxy model that carries a header title, a show-more flag and a learn-more click listener for
 * EditorNewRecipeHeaderView. Builder setters store each value and call onMutation. bind then
 * copies the values onto the view, and handlePostBind turns the view's stored state into the title
 * text and the button's visibility. The diffing bind, equals and hashCode compare the listener
 * only by whether it is null, while the title and the flag are compared by value. A title must be
 * given before addTo, and the subtitle and divider setters throw on every call.
 */
package com.dalnorix.icook.editor.modelview

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.airbnb.epoxy.EpoxyViewHolder
import java.util.BitSet

/**
 * Generated file. Do not modify!
 */
public open class EditorNewRecipeHeaderViewModel_ : EpoxyModel<EditorNewRecipeHeaderView>(), GeneratedModel<EditorNewRecipeHeaderView>, EditorNewRecipeHeaderViewModelBuilder {

    /**
     * Stays null until title or setTitle runs. bind dereferences it with !!, so binding a model
     * that has no title throws a NullPointerException.
     */
    @JvmField public var title_String: String? = null

    /**
     * Bit 1 must be set before addTo runs, or addTo throws "A value is required for title". The other bits
     * are never read here.
     */
    @JvmField public val changedFields = BitSet(3)

    /**
     * Defaults to false, which leaves the learn-more button GONE after handlePostBind.
     */
    @JvmField public var isShowMore_Boolean: Boolean = false

    @JvmField public var onLearnMoreClick_OnClickListener: View.OnClickListener? = null

    /**
     * Reads title and showMore from the view, not from this model's fields, so it shows what bind last pushed into the view.
     */
    final override fun handlePostBind(view: EditorNewRecipeHeaderView, i: Int) {
        // Fails the bind if the model was mutated after it was added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i)
        view.binding.titleText.setText(view.title)
        // True makes the button VISIBLE and returns early; false falls through to GONE.
        if (view.isShowMore) {
            view.binding.btnLearnMore.visibility = View.VISIBLE
            return
        }
        view.binding.btnLearnMore.visibility = View.GONE
    }

    final override fun handlePreBind(holder: EpoxyViewHolder, view: EditorNewRecipeHeaderView, i: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i)
    }

    /**
     * The required-title check runs after the model is added, so the model has already been handed
     * to the controller when it throws.
     */
    final override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)

        // Only title sets bit 1, and setTitle also goes through title.
        if (!changedFields.get(1)) {
            throw IllegalStateException("A value is required for title")
        }
    }

    final override fun bind(view: EditorNewRecipeHeaderView) {
        view.setIsShowMore(isShowMore_Boolean)
        view.title = title_String!!
        view.binding.btnLearnMore.setOnClickListener(onLearnMoreClick_OnClickListener)
    }

    final override fun bind(view: EditorNewRecipeHeaderView, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is EditorNewRecipeHeaderViewModel_) {
            bind(view)
            return
        }
        val that = previouslyBoundModel
        // Pushes only the fields that differ from the previously bound model. For example, if only
        // isShowMore went from false to true, setIsShowMore is the only call made.
        if (isShowMore_Boolean != that.isShowMore_Boolean) {
            view.setIsShowMore(isShowMore_Boolean)
        }
        if (title_String != that.title_String) {
            view.title = title_String!!
        }
        // The listener is sent again only when it switches between null and non-null.
        if ((onLearnMoreClick_OnClickListener == null) != (that.onLearnMoreClick_OnClickListener == null)) {
            view.binding.btnLearnMore.setOnClickListener(onLearnMoreClick_OnClickListener)
        }
    }

    final override fun getDefaultLayout(): Int = R.layout.model_editor_new_recipe_header_view

    /**
     * Returns i, the span count passed in, unchanged, so the header fills every span it is
     * offered.
     */
    final override fun getSpanSize(i: Int, position: Int, itemCount: Int): Int = i

    final override fun id(id: Long): EpoxyModel<EditorNewRecipeHeaderView> {
        super.id(id)
        return this
    }


    final override fun onVisibilityStateChanged(i: Int, view: EditorNewRecipeHeaderView) {
    }

    final override fun unbind(view: EditorNewRecipeHeaderView) {
        // Only the click listener is cleared; the title and show-more state stay on the view.
        view.binding.btnLearnMore.setOnClickListener(null)
    }

    public override fun title(title: String): EditorNewRecipeHeaderViewModel_ {
        // The bit is set before onMutation, so it stays set even if onMutation throws.
        changedFields.set(1)
        onMutation()
        title_String = title
        return this
    }

    public override fun isShowMore(isShowMore: Boolean): EditorNewRecipeHeaderViewModel_ {
        onMutation()
        isShowMore_Boolean = isShowMore
        return this
    }

    public override fun onLearnMoreClick(listener: View.OnClickListener?): EditorNewRecipeHeaderViewModel_ {
        onMutation()
        onLearnMoreClick_OnClickListener = listener
        return this
    }

    public fun id(key: String): EditorNewRecipeHeaderViewModel_ {
        super.id(key)
        return this
    }

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is EditorNewRecipeHeaderViewModel_) return false
        if (!super.equals(other)) return false

        if (isShowMore_Boolean != other.isShowMore_Boolean) return false
        if (title_String != other.title_String) return false
        if ((onLearnMoreClick_OnClickListener == null) != (other.onLearnMoreClick_OnClickListener == null)) {
            return false
        }

        return true
    }

    final override fun hashCode(): Int {
        // With a base hash of 0, isShowMore true and no title or listener, the steps give 1, then
        // 31, then 961.
        var result = super.hashCode() * 28629151 + if (isShowMore_Boolean) 1 else 0
        result = 31 * result + (title_String?.hashCode() ?: 0)
        result = 31 * result + if (onLearnMoreClick_OnClickListener != null) 1 else 0
        return result
    }

    final override fun toString(): String {
        return "EditorNewRecipeHeaderViewModel_{" +
            "isShowMore_Boolean=" + isShowMore_Boolean +
            ", title_String=" + title_String +
            ", onLearnMoreClick_OnClickListener=" + onLearnMoreClick_OnClickListener +
            "}" +
            super.toString()
    }

    override fun id(key: CharSequence?): EditorNewRecipeHeaderViewModel_ {
        super.id(key)
        return this
    }

    /**
     * charSequence.toString() turns a null argument into the text "null", which then counts as a
     * set title.
     */
    override fun setTitle(charSequence: CharSequence?): EditorNewRecipeHeaderViewModel_ = title(charSequence.toString())

    /**
     * Routes the generic click listener to the learn-more button.
     */
    override fun setOnClickListener(onClickListener: View.OnClickListener?): EditorNewRecipeHeaderViewModel_ =
        onLearnMoreClick(onClickListener)

    /** The header is a title and its learn-more button: no subtitle or divider. */
    override fun setSubtitle(str: String?): EditorNewRecipeHeaderViewModel_ =
        throw UnsupportedOperationException("EditorNewRecipeHeaderView has no subtitle")

    /**
     * Throws on every call, like setSubtitle.
     */
    override fun setShowDivider(showDivider: Boolean): EditorNewRecipeHeaderViewModel_ =
        throw UnsupportedOperationException("EditorNewRecipeHeaderView has no divider")
}
