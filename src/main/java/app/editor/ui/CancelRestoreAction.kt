/*
 * Restores the view model's transition list from a fresh copy of transitionsCache, so clearing the
 * cache afterwards leaves the restored list intact.
 */
package app.editor.ui

class CancelRestoreAction(private val cancelListener: CancelClickListener) : () -> Unit {
    override fun invoke() {
        val viewModel = cancelListener.fragment.editVideoViewModel
        viewModel.transitionList = ArrayList(viewModel.transitionsCache)
        viewModel.transitionsCache.clear()
    }
}
