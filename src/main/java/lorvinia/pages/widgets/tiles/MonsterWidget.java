/*
 * Monster tile widget that turns to face its horizontal velocity after each base act and reports
 * whether the role is inside its activation radius. The fields for life, spike, jumping, death and
 * protection are protected and are not read here.
 */
package lorvinia.pages.widgets.tiles;

import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.math.Vector2;

import lorvinia.models.Direction;
import lorvinia.pages.listeners.OnPlayOnceListener;

/**
 * 怪物：生命、激活范围，随移动方向转身。
 */
public class MonsterWidget extends TileWidget {
	protected int lifeSource;
	protected int life;
	// 激活范围（像素）
	protected float listeningArea;
	// 碰到会伤害角色
	protected boolean spike;
	protected float jumping;
	protected boolean isDeath;
	// 保护中，不受伤害
	protected boolean protecting;
	protected boolean invincible;
	protected final Vector2 tv2 = new Vector2();

	public MonsterWidget(TiledMapTile mapTile) {
		super(mapTile);
	}

	/** 角色进入激活范围时返回 true */
	public boolean checkListener(RoleWidget roleWidget) {
		// Uses the straight-line distance between the two actors' positions; with listeningArea 0,
		// only an identical position counts.
		return tv2.set(getX(), getY()).sub(roleWidget.getX(), roleWidget.getY()).len() <= listeningArea;
	}

	public boolean isDeath() {
		return isDeath;
	}

	public void playDeath() {
		// The completion callback does nothing, and playOnce returns 0 when there is no skin or no
		// animation of that name.
		playOnce("siwang", new OnPlayOnceListener() {
			@Override
			public void onComplete(TileWidget widget) {
			}
		});
	}

	/** 按横向速度转身，0 保持不变 */
	protected void updateFacing(float rt) {
		if (rt < 0) face(Direction.left);
		else if (rt > 0) face(Direction.right);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Turns only when a body exists; a stopped monster keeps its last facing because
		// updateFacing ignores 0.
		if (body != null) updateFacing(body.getLinearVelocity().x);
	}
}
