package com.lorvevex.photovideomaker.model

import app.editor.model.AdjustItem

/** An item of a tool bar: a label and an icon. */
typealias ToolItem = AdjustItem
