/*
 * Each typealias renames a generic observer class from app.editimage with its type parameter fixed
 * to Any, so a use site writes no type argument. No new type is made: a value of an alias is an
 * instance of the named class, and it goes anywhere that class with Any is expected.
 */
package com.lorvevex.photovideomaker.ui.editor

import app.editimage.BackgroundBlurObserver
import app.editimage.BlurProgressObserver
import app.editimage.CropApplyObserver
import app.editimage.CropStartObserver
import app.editimage.ImageScaleObserver
import app.editimage.ImageStateObserver
import app.editimage.StickerAlphaObserver
import app.editimage.StickerPairObserver
import app.editimage.StickerRemoveObserver
import app.editimage.StickerUpdateObserver
import app.editimage.TextStickerEditObserver

// The image editor's observers under the names the editor screen gives them

/** The picked adjust tool item becomes the current adjust layer. */
typealias AdjustFilterObserver = ImageStateObserver<Any>

/** An adjust filter with its slider value is applied. */
typealias AdjustObserver = StickerPairObserver<Any>

typealias BackgroundObserver = BackgroundBlurObserver<Any>

typealias BlurObserver = BlurProgressObserver<Any>

/** The fit of the picture in a square picture area. */
typealias CanvasObserver = ImageScaleObserver<Any>

/** Apply of the crop tool. */
typealias CropObserver = CropApplyObserver<Any>

/** Apply of the draw tool: the drawing becomes a sticker. */
typealias DrawObserver = CropStartObserver<Any>

/** A sticker's opacity. */
typealias OverlayObserver = StickerAlphaObserver<Any>

/** A sticker added or changed. */
typealias StickerObserver = StickerUpdateObserver<Any>

/** A sticker picked by its id. */
typealias StickerSelectedObserver = StickerRemoveObserver<Any>

/** A text sticker to edit in the text panel. */
typealias TextObserver = TextStickerEditObserver<Any>
