/*
 * Holds the LocalStorageViewModelFactory generic type so Kodein can resolve that binding.
 */
package com.lorvevex.photovideomaker.ui.pick_media;

import app.medialist.LocalStorageViewModelFactory;

import org.kodein.di.TypeReference;

public final class KodeinTypeRef extends TypeReference<LocalStorageViewModelFactory> {
}
