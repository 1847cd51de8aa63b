/*
 * Drives the draw-tools panel of image editing. It keeps the draw settings (color, opacity, brush
 * index, draw and eraser size) on an EditImageViewModel shared with the host activity and
 * announces changes through that model's live data. onViewCreated has to run before anything else,
 * because it fetches the view model, restores the saved color and brush into the two adapters,
 * wires the size bar, opacity bar, apply, cancel and tool buttons, and opens the draw tool. Picks
 * in the color and brush lists come back through two nested callbacks, and drawTool tells
 * SizeSeekBarListener which size a seek bar release belongs to. Views are fetched through
 * findCachedView, whose cache onDestroyView empties.
 */
package app.editor.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevex.photovideomaker.R;
import com.lorvevex.photovideomaker.ui.customview.OpacityView;
import com.mikhaellopez.gradientview.GradientView;
import com.xw.repo.BubbleSeekBar;

import java.util.ArrayList;
import java.util.HashMap;

import app.slideshow.EditImageViewModel;
import app.ui.adapter.BrushAdapter;
import app.ui.adapter.ColorPickerAdapter;
import app.editor.model.BrushItem;
import app.editor.model.ColorPicker;
import app.base.ViewUtils;
import unnamed.BrushToolClickFunction;
import unnamed.EditImageClickFunction;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class DrawToolsFragment extends Fragment {
	/**
	 * Maps a boxed view id to the view found under the fragment's root; filled lazily by
	 * findCachedView and emptied in onDestroyView.
	 */
	public HashMap viewCache;
	/**
	 * Root view handed to onViewCreated; several lookups there go through it directly instead of
	 * through the cache.
	 */
	public View viewFragment;
	/**
	 * Activity-scoped model set in onViewCreated; the methods that use it check it and throw an
	 * uninitialized-property exception while it is still null.
	 */
	public EditImageViewModel editImageViewModel;
	/**
	 * Each adapter gets a callback bound to this fragment, so picking a color or a brush lands in
	 * the nested invoke methods below.
	 */
	public final ColorPickerAdapter colorAdapter = new ColorPickerAdapter(new OnSelectColorReference(this));
	public final BrushAdapter brushAdapter = new BrushAdapter(new OnSelectBrushReference(this));

	/**
	 * Current tool; the constructor and showDrawPanel set it to DRAW, and SizeSeekBarListener
	 * decides by it which size a seek bar release changes.
	 */
	public DrawToolsFragment.DrawTool drawTool;

	// Bound reference to onSelectColor, handed to the color adapter.
	private static final class OnSelectColorReference extends Lambda<Unit> implements Function1<ColorPicker, Unit> {
		/**
		 * Held as Object and cast back to the fragment on every call.
		 */
		private final Object receiver;

		OnSelectColorReference(DrawToolsFragment fragment) {
			super(1);
			this.receiver = fragment;
		}

		/**
		 * Stores the picked hex string, restarts the gradient from that color and sets the opacity
		 * bar from the stored opacity. setOpacity(1.0F) then overwrites the stored opacity with 1
		 * and publishes the new color at its own full alpha.
		 */
		@Override
		public Unit invoke(ColorPicker item) {
			DrawToolsFragment receiver = (DrawToolsFragment) this.receiver;

			String colorStr = item.colorHex;
			EditImageViewModel viewModel = receiver.editImageViewModel;
			if (viewModel == null) {
				Intrinsics.throwUninitializedPropertyAccessException("editImageViewModel");
			}

			// The string is parsed with Color.parseColor right after, which throws
			// IllegalArgumentException for a string it cannot read.
			viewModel.drawSettings.colorString = colorStr;
			((GradientView) receiver.findCachedView(R.id.gradientView)).setStart(Color.parseColor(colorStr));
			((OpacityView) receiver.findCachedView(R.id.viewOpacity)).setProgress(1.0F - receiver.editImageViewModel.drawSettings.opacity);
			receiver.setOpacity(1.0F);
			return Unit.INSTANCE;
		}
	}

	// Bound reference to onSelectBrush, handed to the brush adapter.
	private static final class OnSelectBrushReference extends Lambda<Unit> implements Function1<BrushItem, Unit> {
		private final Object receiver;

		OnSelectBrushReference(DrawToolsFragment fragment) {
			super(1);
			this.receiver = fragment;
		}

		/**
		 * The stored brush index comes from the adapter's selectedPosition, not from the item, and
		 * the item itself is posted on brushLiveData.
		 */
		@Override
		public Unit invoke(BrushItem item) {
			DrawToolsFragment receiver = (DrawToolsFragment) this.receiver;
			EditImageViewModel viewModel = receiver.editImageViewModel;
			if (viewModel == null) {
				Intrinsics.throwUninitializedPropertyAccessException("editImageViewModel");
			}

			viewModel.drawSettings.brushIndex = receiver.brushAdapter.selectedPosition;
			viewModel.brushLiveData.postValue(item);
			return Unit.INSTANCE;
		}
	}

	/**
	 * Returns a cached view when one is stored; otherwise looks the id up under getView() and
	 * caches what it finds. With no root view it returns null and caches nothing. A null lookup
	 * result is cached, but because get then yields null, the id is searched again on the next
	 * call.
	 */
	public View findCachedView(int id) {
		if (viewCache == null) {
			viewCache = new HashMap();
		}
		View view = (View) viewCache.get(id);
		if (view == null) {
			View root = getView();
			if (root != null) {
				view = root.findViewById(id);
				viewCache.put(id, view);
				return view;
			}
			return null;
		}

		return view;
	}

	/**
	 * Stores the opacity, then scales the alpha of the current draw color by it and posts the
	 * result on rotationLiveData. For "#FF0000" (alpha 255) at opacity 0.5, round(127.5) = 128, so
	 * argb(128, 255, 0, 0) is posted. An alpha already in the string is scaled too, so "#80FF0000"
	 * at 0.5 gives 64.
	 */
	public final void setOpacity(float opacity) {
		EditImageViewModel viewModel = editImageViewModel;
		if (viewModel == null) {
			Intrinsics.throwUninitializedPropertyAccessException("editImageViewModel");
		}

		viewModel.drawSettings.opacity = opacity;
		int color = Color.parseColor(editImageViewModel.drawSettings.colorString);
		int alpha = MathKt.roundToInt(opacity * (float) Color.alpha(color));
		int red = Color.red(color);
		int green = Color.green(color);
		int blue = Color.blue(color);
		int opacityColor = Color.argb(alpha, red, green, blue);
		viewModel = editImageViewModel;
		if (viewModel == null) {
			Intrinsics.throwUninitializedPropertyAccessException("editImageViewModel");
		}

		viewModel.rotationLiveData.postValue(opacityColor);
	}

	/**
	 * Switches to the draw tool. The size bar shows the stored draw size and stays visible, the
	 * opacity group and brush list are hidden, and the draw button is highlighted.
	 */
	public final void showDrawPanel() {
		drawTool = DrawTool.DRAW;
		BubbleSeekBar sizeSeekBar = (BubbleSeekBar) findCachedView(R.id.sizeSeekBar);
		EditImageViewModel viewModel = editImageViewModel;
		if (viewModel == null) {
			Intrinsics.throwUninitializedPropertyAccessException("editImageViewModel");
		}

		sizeSeekBar.setProgress(viewModel.drawSettings.drawSize);
		sizeSeekBar = (BubbleSeekBar) findCachedView(R.id.sizeSeekBar);
		ViewUtils.show((View) sizeSeekBar);
		Group groupOpacity = (Group) findCachedView(R.id.groupOpacity);
		ViewUtils.hide((View) groupOpacity);
		RecyclerView brushRecyclerView = (RecyclerView) findCachedView(R.id.brushRecyclerView);
		ViewUtils.hide((View) brushRecyclerView);
		this.updateToolHighlight((ConstraintLayout) findCachedView(R.id.drawView));
	}

	/**
	 * A null layout changes nothing. Otherwise the passed button's icon and label turn pink and
	 * the others turn white; each button is matched by equals against the layout fetched through
	 * the cache.
	 */
	public final void updateToolHighlight(ConstraintLayout drawOption) {
		if (drawOption != null) {
			EditImageViewModel viewModel = editImageViewModel;
			if (viewModel == null) {
				Intrinsics.throwUninitializedPropertyAccessException("editImageViewModel");
			}

			// True only when the eraser button is the one passed, so draw, type pen and color all
			// post false.
			viewModel.readyLiveData.postValue(Intrinsics.areEqual(drawOption, (ConstraintLayout) findCachedView(R.id.eraserView)));
			int tintColor;
			if (Intrinsics.areEqual(drawOption, (ConstraintLayout) findCachedView(R.id.drawView))) {
				AppCompatImageView imgItemDraw = (AppCompatImageView) findCachedView(R.id.imgItemDraw);
				tintColor = R.color.pinkColor;
				ViewUtils.setTint(imgItemDraw, tintColor);
				TextView txtItemDraw = (AppCompatTextView) findCachedView(R.id.txtItemDraw);
				Context context = txtItemDraw.getContext();
				int textColor = ContextCompat.getColor(context, R.color.pinkColor);
				txtItemDraw.setTextColor(textColor);
			} else {
				AppCompatImageView imgItemDraw = (AppCompatImageView) findCachedView(R.id.imgItemDraw);
				tintColor = R.color.white;
				ViewUtils.setTint(imgItemDraw, tintColor);
				TextView txtItemDraw = (AppCompatTextView) findCachedView(R.id.txtItemDraw);
				Context context = txtItemDraw.getContext();
				int textColor = ContextCompat.getColor(context, R.color.white);
				txtItemDraw.setTextColor(textColor);
			}

			if (Intrinsics.areEqual(drawOption, (ConstraintLayout) findCachedView(R.id.eraserView))) {
				AppCompatImageView imgItemEraser = (AppCompatImageView) findCachedView(R.id.imgItemEraser);
				tintColor = R.color.pinkColor;
				ViewUtils.setTint(imgItemEraser, tintColor);
				TextView txtItemEraser = (AppCompatTextView) findCachedView(R.id.txtItemEraser);
				Context context = txtItemEraser.getContext();
				int textColor = ContextCompat.getColor(context, R.color.pinkColor);
				txtItemEraser.setTextColor(textColor);
			} else {
				AppCompatImageView imgItemEraser = (AppCompatImageView) findCachedView(R.id.imgItemEraser);
				tintColor = R.color.white;
				ViewUtils.setTint(imgItemEraser, tintColor);
				TextView txtItemEraser = (AppCompatTextView) findCachedView(R.id.txtItemEraser);
				Context context = txtItemEraser.getContext();
				int textColor = ContextCompat.getColor(context, R.color.white);
				txtItemEraser.setTextColor(textColor);
			}

			if (Intrinsics.areEqual(drawOption, (ConstraintLayout) findCachedView(R.id.typePenView))) {
				AppCompatImageView imgItemTypePen = (AppCompatImageView) findCachedView(R.id.imgItemTypePen);
				tintColor = R.color.pinkColor;
				ViewUtils.setTint(imgItemTypePen, tintColor);
				TextView txtItemTypePen = (AppCompatTextView) findCachedView(R.id.txtItemTypePen);
				Context context = txtItemTypePen.getContext();
				int textColor = ContextCompat.getColor(context, R.color.pinkColor);
				txtItemTypePen.setTextColor(textColor);
			} else {
				AppCompatImageView imgItemTypePen = (AppCompatImageView) findCachedView(R.id.imgItemTypePen);
				tintColor = R.color.white;
				ViewUtils.setTint(imgItemTypePen, tintColor);
				TextView txtItemTypePen = (AppCompatTextView) findCachedView(R.id.txtItemTypePen);
				Context context = txtItemTypePen.getContext();
				int textColor = ContextCompat.getColor(context, R.color.white);
				txtItemTypePen.setTextColor(textColor);
			}

			// The color button has only its label recolored; no icon is tinted for it.
			if (Intrinsics.areEqual(drawOption, (ConstraintLayout) findCachedView(R.id.colorView))) {
				TextView txtItemColor = (AppCompatTextView) findCachedView(R.id.txtItemColor);
				Context context = txtItemColor.getContext();
				int textColor = ContextCompat.getColor(context, R.color.pinkColor);
				txtItemColor.setTextColor(textColor);
			} else {
				TextView txtItemColor = (AppCompatTextView) findCachedView(R.id.txtItemColor);
				Context context = txtItemColor.getContext();
				int textColor = ContextCompat.getColor(context, R.color.white);
				txtItemColor.setTextColor(textColor);
			}
		}

	}

	/**
	 * Needs a host activity. The view model comes from the activity's ViewModelProvider, so other
	 * fragments of that activity asking for the same class get the same instance. Any exception
	 * raised while wiring the views leaves through the catch below.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		try {
			if (this.getActivity() != null) {
				FragmentActivity activity = this.getActivity();
				EditImageViewModel viewModelInstance = new ViewModelProvider(activity).get(EditImageViewModel.class);

				if (viewModelInstance != null) {
					editImageViewModel = viewModelInstance;
					viewFragment = view;
					final GradientView gradientView = (GradientView) findCachedView(R.id.gradientView);
					// Full alpha at the start and none at the end, so the gradient shows the
					// chosen color fading out behind the opacity bar.
					gradientView.setAlphaStart(1.0F);
					gradientView.setAlphaEnd(0.0F);
					BubbleSeekBar sizeSeekBar = (BubbleSeekBar) viewFragment.findViewById(R.id.sizeSeekBar);
					// The listener acts only on release and writes the draw or eraser size
					// depending on drawTool.
					sizeSeekBar.setOnProgressChangedListener(new SizeSeekBarListener(this));
					((OpacityView) viewFragment.findViewById(R.id.viewOpacity)).onProgressChange = new OpacityListener(this);
					TextView titleView = (TextView) viewFragment.findViewById(R.id.titleHeader);
					titleView.setText(this.getString(R.string.draw));
					// Apply and cancel share one click function class, told apart by the first
					// argument, 0 or 1.
					ViewUtils.setOnClick((AppCompatImageView) viewFragment.findViewById(R.id.btnApply), new EditImageClickFunction(0, this));
					ViewUtils.setOnClick((AppCompatImageView) viewFragment.findViewById(R.id.btnCancel), new EditImageClickFunction(1, this));

					String colorDraw = editImageViewModel.drawSettings.colorString;
					// Mark the color matching the current draw color, falling back to the first one
					ColorPicker matchingColor = null;
					// A stored color present in the list marks that entry; otherwise the first
					// entry is marked. An empty colors list makes get(0) throw
					// IndexOutOfBoundsException, which reaches the catch and is rethrown.
					for (ColorPicker colorPicker : colorAdapter.colors) {
						if (Intrinsics.areEqual(colorPicker.colorHex, colorDraw)) {
							matchingColor = colorPicker;
							break;
						}
					}
					(matchingColor == null ? colorAdapter.colors.get(0) : matchingColor).selected = true;
					colorAdapter.notifyDataSetChanged();
					((GradientView) findCachedView(R.id.gradientView)).setStart(Color.parseColor(colorDraw));
					((OpacityView) findCachedView(R.id.viewOpacity)).setProgress(1.0F - editImageViewModel.drawSettings.opacity);
					// Publishes the restored color at the stored opacity as soon as the panel
					// opens.
					setOpacity(editImageViewModel.drawSettings.opacity);
					RecyclerView colorRecyclerView = (RecyclerView) viewFragment.findViewById(R.id.colorRecyclerView);
					Context context = colorRecyclerView.getContext();
					// Orientation 0 is horizontal; false keeps the items in their normal order
					// rather than reversed.
					colorRecyclerView.setLayoutManager(new LinearLayoutManager(context, 0, false));
					colorRecyclerView.setAdapter((RecyclerView.Adapter) this.colorAdapter);

					// Scroll to the selected color, selecting the first one if none is
					ColorPicker checkedColor = null;
					for (ColorPicker colorPicker : colorAdapter.colors) {
						if (colorPicker.selected) {
							checkedColor = colorPicker;
							break;
						}
					}
					ArrayList<ColorPicker> colors = colorAdapter.colors;
					int checkedIndex;
					// indexOf gives the position of the first selected entry; when no entry is
					// selected, the first color is marked and used.
					if (checkedColor != null) {
						checkedIndex = colors.indexOf(checkedColor);
					} else {
						colors.get(0).selected = true;
						checkedIndex = 0;
					}
					colorRecyclerView.smoothScrollToPosition(checkedIndex);

					// The stored brush index is set before the adapter is attached, so the list
					// first draws with that brush selected and then scrolls to it.
					this.brushAdapter.selectedPosition = editImageViewModel.drawSettings.brushIndex;
					RecyclerView brushRecyclerView = (RecyclerView) viewFragment.findViewById(R.id.brushRecyclerView);
					context = brushRecyclerView.getContext();
					brushRecyclerView.setLayoutManager((RecyclerView.LayoutManager) (new LinearLayoutManager(context, 0, false)));
					brushRecyclerView.setAdapter((RecyclerView.Adapter) this.brushAdapter);
					brushRecyclerView.smoothScrollToPosition(this.brushAdapter.selectedPosition);
					// Wiring ends by opening the draw tool, whatever tool was active before.
					this.showDrawPanel();
					// The four tool buttons share one click function class, told apart by 0 to 3
					// in the order draw, eraser, type pen, color.
					ViewUtils.setOnClick((ConstraintLayout) findCachedView(R.id.drawView), new BrushToolClickFunction(0, this));
					ViewUtils.setOnClick((ConstraintLayout) findCachedView(R.id.eraserView), new BrushToolClickFunction(1, this));
					ViewUtils.setOnClick((ConstraintLayout) findCachedView(R.id.typePenView), new BrushToolClickFunction(2, this));
					ViewUtils.setOnClick((ConstraintLayout) findCachedView(R.id.colorView), new BrushToolClickFunction(3, this));
					return;
				}
			}

			// Reached only when there is no host activity.
			throw new Exception("Invalid Activity");
		} catch (Throwable e) {
			// rethrow never returns; its RuntimeException return type only lets the call stand
			// after throw.
			throw rethrow(e);
		}
	}

	// Rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so the original throwable, checked or not, is
		// thrown unchanged.
		throw (T) thrown;
	}

	// The name the click functions of the tool buttons look views up by
	public View _$_findCachedViewById(int id) {
		// Same lookup and caching as findCachedView.
		return findCachedView(id);
	}

	/**
	 * Clearing drops views of the destroyed hierarchy, so after the view is recreated the ids are
	 * looked up again instead of returning stale views.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (viewCache != null) {
			viewCache.clear();
		}
	}

	public DrawToolsFragment() {
		// The framework inflates the layout id passed to Fragment as this fragment's view.
		super(R.layout.layout_change_draw_tools);
		drawTool = DrawTool.DRAW;
	}

	/**
	 * Only DRAW and ERASER have a size of their own; SizeSeekBarListener ignores release events
	 * for the other two.
	 */
	public enum DrawTool {
		DRAW,
		ERASER,
		TYPE_PEN,
		COLOR;
	}
}
