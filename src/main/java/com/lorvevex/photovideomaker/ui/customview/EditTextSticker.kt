package com.lorvevex.photovideomaker.ui.customview

import app.ui.sticker.TextStickerView

/** The text sticker the text panel edits. */
typealias EditTextSticker = TextStickerView
