// Stand-in for the Rover SDK (io.rover.sdk, not served): a view that shows a view model.
package io.rover.sdk.core.ui.concerns

interface BindableView<VM> {
    fun bind(viewModel: VM)
}
