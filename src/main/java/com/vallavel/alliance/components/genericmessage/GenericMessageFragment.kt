package com.vallavel.alliance.components.genericmessage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.vallavel.alliance.core.R
import com.vallavel.alliance.ui.fragments.base.SimpleComponentFragment

/**
 * A [Fragment] for the Generic Message component.
 * This component will display a message and its text color.
 */
class GenericMessageFragment : SimpleComponentFragment() {

    /**
     * This is set in onCreateView. handleConfigurationsChanged must not run before the view
     * exists, or this access throws.
     */
    lateinit var mGenericMessageTextView: TextView

    companion object {
        /**
         * Creates a new instance of [GenericMessageFragment]
         * @param args The [Bundle] arguments to use for configuring the fragment
         * @return [GenericMessageFragment]
         */
        @JvmStatic
        fun create(args: Bundle): GenericMessageFragment {
            val fragment = GenericMessageFragment()
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.mRootViewGroup = inflater.inflate(R.layout.fragment_generic_message, container, false)
        this.mGenericMessageTextView = this.mRootViewGroup.findViewById(R.id.genericMessageTextView)

        return this.mRootViewGroup
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initComponent runs only after the text view is bound, so configuration callbacks can
        // write to it.
        initComponent()
    }

    /**
     * Implements the callback for when the configuration changes.
     */
    override fun handleConfigurationsChanged() {
        // A missing message leaves the layout's existing text in place instead of clearing it.
        mConfigurations?.get("message")?.value?.let {
            mGenericMessageTextView.text = it
        }

        mConfigurations?.get("message_text_color")?.apply {
            // A non-colour value for "message_text_color" is ignored, and the current text colour
            // stays.
            if (isColor) {
                mGenericMessageTextView.setTextColor(getColorValue())
            }
        }
    }
}
