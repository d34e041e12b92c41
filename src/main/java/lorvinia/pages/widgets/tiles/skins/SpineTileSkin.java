/*
 * Wraps one Spine skeleton and one animation state for a TileWidget. Skeleton data is read from
 * name.json, using the atlas name.atlas through FileManage, and cached in a static map by name.
 * Skins with the same name share that data, but each skin has its own skeleton and state. The
 * owner calls update each frame to advance and apply the animation, and draw to place and render
 * the skeleton; one lazily created renderer is shared by all skins.
 */
package lorvinia.pages.widgets.tiles.skins;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.ObjectMap;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;

import psd.loaders.FileManage;

import lorvinia.pages.listeners.OnPlayOnceListener;
import lorvinia.pages.widgets.tiles.TileWidget;

/**
 * Spine 骨骼动画皮肤：name.atlas 与 name.json，同名骨骼只读一次。
 */
public class SpineTileSkin {
	private static final ObjectMap<String, SkeletonData> skeletons = new ObjectMap<String, SkeletonData>();
	private static SkeletonRenderer renderer;

	private final TileWidget widget;
	private final Skeleton skeleton;
	private final AnimationState state;

	public SpineTileSkin(TileWidget widget, String name) {
		this.widget = widget;
		SkeletonData data = skeletons.get(name);
		if (data == null) {
			data = new SkeletonJson(FileManage.getAtlas(name + ".atlas")).readSkeletonData(Gdx.files.internal(name + ".json"));
			skeletons.put(name, data);
		}
		skeleton = new Skeleton(data);
		state = new AnimationState(new AnimationStateData(data));
	}

	/** 循环播放，没有该动画时返回 false */
	public boolean play(String name) {
		if (skeleton.getData().findAnimation(name) == null) return false;
		state.setAnimation(0, name, true);
		return true;
	}

	/** 播放一次，返回动画时长；没有该动画时返回 0 */
	public float playOnce(String name, final OnPlayOnceListener listener) {
		Animation animation = skeleton.getData().findAnimation(name);
		if (animation == null) return 0;
		// Track 0 is replaced, so a one-shot interrupts a looping play; the listener gets the
		// owning widget for each event and for completion.
		state.setAnimation(0, animation, false).setListener(new AnimationState.AnimationStateAdapter() {
			@Override
			public void event(AnimationState.TrackEntry entry, Event event) {
				listener.onEvent(widget, event);
			}

			@Override
			public void complete(AnimationState.TrackEntry entry) {
				listener.onComplete(widget);
			}
		});
		return animation.getDuration();
	}

	public void setFlipX(boolean flip) {
		skeleton.setScaleX(flip ? -1 : 1);
	}

	public void update(float delta) {
		state.update(delta);
		state.apply(skeleton);
	}

	public void draw(Batch batch, float x, float y) {
		if (renderer == null) renderer = new SkeletonRenderer();
		skeleton.setPosition(x, y);
		// The world transform is recomputed after moving, so the renderer draws bones at the new
		// position.
		skeleton.updateWorldTransform();
		renderer.draw(batch, skeleton);
	}
}
