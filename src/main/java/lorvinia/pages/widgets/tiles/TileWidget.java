/*
 * Actor for a map tile, sized to its texture region. initMapAttrs must run before any physics or
 * animation work. It lets subclasses read attributes, attaches a Spine skin when the tile names
 * one, then creates the body from the tile's collision shape and moves the body to the actor.
 * After that, each act advances the skin and copies the body position in metres back into the
 * actor in pixels, while moving the actor directly pushes the new position into the body.
 */
package lorvinia.pages.widgets.tiles;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.scenes.scene2d.Actor;

import lorvinia.models.Direction;
import lorvinia.pages.listeners.OnPlayOnceListener;
import lorvinia.pages.models.Collision;
import lorvinia.pages.models.MapData;
import lorvinia.pages.models.TileAttrMap;
import lorvinia.pages.widgets.tiles.skins.SpineTileSkin;
import lorvinia.utils.box2d.Box2dWorld;

/**
 * 地图图块物体：属性、皮肤与物理物体由 initMapAttrs 建立，位置随物体移动。
 * 图块属性 spine 指定 Spine 皮肤，没有时画图块本身。
 */
public class TileWidget extends Actor {
	protected final TiledMapTile mapTile;
	protected Body body;
	private SpineTileSkin skin;
	private Direction face = Direction.right;
	private boolean actionAlways;
	private boolean followingBody;
	private final Rectangle bounds = new Rectangle();

	public TileWidget(TiledMapTile mapTile) {
		this.mapTile = mapTile;
		setSize(mapTile.getTextureRegion().getRegionWidth(), mapTile.getTextureRegion().getRegionHeight());
	}

	public void initMapAttrs(TileAttrMap attrMap, TiledMapTile mapTile, MapData mapData) {
		onInitAttrMap(attrMap, mapTile, mapData);
		onInitTileSkin(attrMap, mapTile, mapData);
		// The body is created after the attribute and skin hooks and before positionChanged, which
		// needs a non-null body to place it.
		body = onCreateBody(new Collision(mapTile));
		positionChanged();
	}

	protected void onInitAttrMap(TileAttrMap attrMap, TiledMapTile mapTile, MapData mapData) {
	}

	protected void onInitTileSkin(TileAttrMap attrMap, TiledMapTile mapTile, MapData mapData) {
		String spine = mapTile.getProperties().get("spine", String.class);
		if (spine != null) skin = new SpineTileSkin(this, spine);
	}

	protected Body onCreateBody(Collision collision) {
		return Box2dWorld.createPolygonBody(collision.getPolygon(), BodyDef.BodyType.StaticBody, 1, 0.5f);
	}

	public Body getBody() {
		return body;
	}

	public SpineTileSkin getSkin() {
		return skin;
	}

	public void setActionAlways(boolean actionAlways) {
		this.actionAlways = actionAlways;
	}

	/** 是否在该屏幕范围内活动 */
	public boolean doAction(Rectangle screen) {
		// actionAlways skips the screen test; otherwise the actor's current rectangle must overlap
		// screen, and edges that only touch do not count.
		return actionAlways || screen.overlaps(bounds.set(getX(), getY(), getWidth(), getHeight()));
	}

	public boolean play(String name) {
		return skin != null && skin.play(name);
	}

	/** 播放一次，返回时长；listener 的 onEvent、onComplete 由皮肤调用 */
	public float playOnce(String name, OnPlayOnceListener listener) {
		return skin != null ? skin.playOnce(name, listener) : 0;
	}

	public void face(Direction direction) {
		face = direction;
		if (skin != null) skin.setFlipX(direction == Direction.left);
	}

	public Direction getFace() {
		return face;
	}

	/** 物体移动到 actor 的位置 */
	@Override
	protected void positionChanged() {
		// followingBody is true while act copies the body position, so that setPosition does not
		// write the same position back into the body.
		if (body != null && !followingBody) {
			body.setTransform(Box2dWorld.pix2metre(new Vector2(getX(), getY())), body.getAngle());
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (skin != null) skin.update(delta);
		if (body != null) {
			followingBody = true;
			Vector2 position = body.getPosition();
			// For example, a body at (1.5, 2.5) metres puts the actor at (150, 250) pixels.
			setPosition(position.x * Box2dWorld.PIXELS_PER_METRE, position.y * Box2dWorld.PIXELS_PER_METRE);
			followingBody = false;
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (skin != null) skin.draw(batch, getX(), getY());
		else batch.draw(mapTile.getTextureRegion(), getX(), getY());
	}
}
