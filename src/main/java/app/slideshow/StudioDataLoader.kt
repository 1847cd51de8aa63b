/*
 * Rebuilds the view model's studio lists on the IO dispatcher. It drops items whose files are
 * gone, adds unlisted files from the output video directory, then splits the items by extension
 * and posts both lists. The scope passed to invoke is unused.
 */
package app.slideshow

import app.editor.model.StudioDataModel
import app.media.StorageManager
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StudioDataLoader(private val viewModel: StickerListViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = loadData()

    suspend fun loadData() {
        withContext(Dispatchers.IO) {
            // Remove missing files
            val itemsToRemove = viewModel.allItems.filter { !File(it.filePath).exists() }
            viewModel.allItems.removeAll(itemsToRemove)

            // Scan output directory
            val outputFiles =
                StorageManager.instance.listFilesIn(StorageManager.OUTPUT_VIDEO_PATH)

            for (file in outputFiles) {
                try {
                    val filePath = file.absolutePath
                    // Comparing absolute paths stops repeated runs from adding the same file
                    // twice.
                    if (viewModel.allItems.none { it.filePath == filePath }) {
                        // For /out/a.mp4 this gives a.mp4.
                        val fileName = filePath.substring(filePath.lastIndexOf('/') + 1)
                        viewModel.allItems.add(
                            StudioDataModel(
                                fileName,
                                filePath,
                                file.lastModified(), false, 0
                            )
                        )
                    }
                } catch (e: Exception) {
                    // A failure on one file is logged and skipped, so the scan continues.
                    e.printStackTrace()
                }
            }

            viewModel.visibleItems = viewModel.allItems.filter { it.filePath.endsWith(".mp4") } as ArrayList<StudioDataModel>
            // postValue is used instead of setValue because this runs off the main thread.
            viewModel.itemsLiveData.postValue(viewModel.visibleItems)

            // Files ending in neither .mp4 nor .png stay in allItems but reach neither list.
            viewModel.selectedItems = viewModel.allItems.filter { it.filePath.endsWith(".png") } as ArrayList<StudioDataModel>
            viewModel.visibleLiveData.postValue(viewModel.selectedItems)
        }
    }
}
