/*
 * Checks the generated data-binding classes against their layouts under Robolectric. setUp
 * initialises Fresco and wraps the application in AppTheme so that layouts using its views and
 * theme attributes can inflate, and every test inflates into one detached FrameLayout. One test
 * walks every layout the mapper knows and checks the class DataBindingUtil returns for it. The
 * others bind an item to a row and read the row's TextViews in view order through textViews.
 */
package com.vallavel.alliance.ui

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.facebook.drawee.backends.pipeline.Fresco
import com.vallavel.alliance.core.BR
import com.vallavel.alliance.core.R
import com.vallavel.alliance.core.databinding.ListItemGradleDependencyRowBinding
import com.vallavel.alliance.core.databinding.ListItemHeaderBinding
import com.vallavel.alliance.sys.debug.base.data.SdkInformation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The checked-in data-binding classes against the layouts: DataBindingUtil finds each layout's
 * binding through the app mapper, and a bound row shows its item.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingLayoutsTest {

    private lateinit var inflater: LayoutInflater
    private lateinit var parent: FrameLayout

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // Fresco is initialised before any layout that contains its views is inflated.
        Fresco.initialize(app)
        val context = ContextThemeWrapper(app, R.style.AppTheme)
        inflater = LayoutInflater.from(context)
        parent = FrameLayout(context)
    }

    @Test
    fun everyMapperLayoutInflatesIntoItsBinding() {
        val mapper = com.vallavel.alliance.core.DataBinderMapperImpl()
        // Keeps the R.layout fields whose "layout/<name>_0" tag the mapper knows; getLayoutId
        // returns 0 for tags it does not know.
        val layouts = R.layout::class.java.fields.filter { mapper.getLayoutId("layout/${it.name}_0") != 0 }
        // A fixed count, so adding a binding layout to the mapper or dropping one makes this fail.
        assertEquals(52, layouts.size)
        layouts.forEach { field ->
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, field.getInt(null), parent, false)
            // For "list_item_header", the split and titlecase give "ListItemHeader", so the
            // expected class is "ListItemHeaderBindingImpl".
            val expected = field.name.split('_').joinToString("") { it.replaceFirstChar(Char::titlecase) } + "BindingImpl"
            assertEquals(field.name, expected, binding.javaClass.simpleName)
        }
    }

    @Test
    fun listRowShowsItsItem() {
        // As DebugViewHolder binds its rows: the item variable, then the pending bindings.
        val row = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.list_item_gradle_dependency_row, parent, false)
        assertTrue(row is ListItemGradleDependencyRowBinding)
        row.setVariable(BR.item, SdkInformation(name = "Fresco", version = "3.1.3", path = "com.facebook.fresco"))
        // executePendingBindings applies the variable right away; without it the texts would not
        // yet show the item.
        row.executePendingBindings()
        // The row's TextViews, in tree order, must show the name, the version and the path.
        assertEquals(listOf("Fresco", "3.1.3", "com.facebook.fresco"), texts(row))
    }

    @Test
    fun headerRowShowsAPlainStringItem() {
        val row = DataBindingUtil.inflate<ListItemHeaderBinding>(inflater, R.layout.list_item_header, parent, false)
        row.setVariable(BR.item, "Up next")
        row.executePendingBindings()
        assertEquals(listOf("Up next"), texts(row))
        // The header's content description adds ", heading" to the item's text.
        assertEquals("Up next, heading", textViews(row).single().contentDescription)
    }

    /**
     * Walks depth-first, each parent before its children, so the list follows the layout's order.
     */
    private fun textViews(binding: ViewDataBinding): List<TextView> {
        val found = mutableListOf<TextView>()
        fun walk(view: android.view.View) {
            if (view is TextView) found.add(view)
            if (view is android.view.ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(binding.root)
        return found
    }

    private fun texts(binding: ViewDataBinding) = textViews(binding).map { it.text.toString() }
}
