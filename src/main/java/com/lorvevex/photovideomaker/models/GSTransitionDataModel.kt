package com.lorvevex.photovideomaker.models

/** The transition list entry under the name the slideshow screens use for it. */
typealias GSTransitionDataModel = app.editor.model.TransitionItem
