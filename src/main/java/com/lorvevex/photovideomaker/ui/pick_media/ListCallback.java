/*
 * A Kotlin one-argument function that takes a media list and returns Unit without using it. The
 * two shared instances, for photos and videos, differ only in their mode.
 */
package com.lorvevex.photovideomaker.ui.pick_media;

import app.data.MediaData;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ListCallback extends Lambda<Unit> implements Function1<ArrayList<MediaData>, Unit> {
	public static final ListCallback photoCallback = new ListCallback(0);
	public static final ListCallback videoCallback = new ListCallback(1);
	public final int mode;

	@Override
	public final Unit invoke(ArrayList<MediaData> arrayList) {
		Unit unit = Unit.INSTANCE;
		switch (mode) {
			case 0:
				return unit;
			case 1:
				return unit;
			default:
				// Only modes 0 and 1 return normally.
				throw null;
		}
	}

	public ListCallback(int i) {
		super(1);
		mode = i;
	}
}
