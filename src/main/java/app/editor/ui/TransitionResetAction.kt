/*
 * Restores the transition list from its backup, empties the backup, and publishes the first
 * restored transition as the current one.
 */
package app.editor.ui

import com.lorvevex.photovideomaker.models.GSTransitionDataModel

class TransitionResetAction(private val owner: SlideShowClickHandler) : () -> Unit {
    override fun invoke() {
        val viewModel = ChangeTransitionFragment.getSlideShowViewModel(owner.owner)
        // The clone is taken before clear(), so emptying the backup does not empty the restored
        // list.
        viewModel.transitionList = viewModel.transitionBackup.clone() as ArrayList<GSTransitionDataModel>
        viewModel.transitionBackup.clear()
        // Expects a non-empty backup, because indexing [0] on an empty list throws.
        ChangeTransitionFragment.getSlideShowViewModel(owner.owner).currentTransitionData.value =
            ChangeTransitionFragment.getSlideShowViewModel(owner.owner).transitionList[0]
    }
}
