/*
 * An Epoxy carousel with no overrides, used here as the container for the tag items.
 */
package com.dalnorix.icook.dish.modelview

import android.content.Context
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.ModelView

@ModelView
class DishFeedGridCarousel(
        context: Context
) : Carousel(context)
