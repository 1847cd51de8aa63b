package com.lorvevex.photovideomaker.ui.fragment

import app.editor.ui.OpacityFragment

/** The image editor's sticker panel: sticker choice and the picked sticker's opacity. */
typealias ImageStickerFragment = OpacityFragment
