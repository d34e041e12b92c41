/*
 * Obstacle tile whose kinematic body stays put until triggered. checkListener makes a rolling
 * stone dynamic when the role comes close, and act then applies the torque every frame.
 * dropFallingStone makes the body dynamic and act detects landing; with reset on, the body turns
 * kinematic again at its start point. A positive display time counts down in act, then the actor
 * is removed and its body destroyed.
 */
package lorvinia.pages.widgets.tiles;

import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import lorvinia.pages.models.Collision;
import lorvinia.utils.box2d.Box2dWorld;

/**
 * 障碍物，停在原处直到被触发。
 * 滚石：角色进入激活范围后以扭矩滚动；落石：掉落，落地后可复位。显示时间到后消失（0 为一直显示）。
 */
public class ObstacleWidget extends TileWidget {
	private float rollingStoneListenArea;
	private float rollingStoneTorque;
	private boolean rolling;
	private float displayTime;
	private boolean dropping;
	private boolean resetFallingStone = true;
	private float fallingStartX, fallingStartY;

	public ObstacleWidget(TiledMapTile mapTile) {
		super(mapTile);
	}

	@Override
	protected Body onCreateBody(Collision collision) {
		return Box2dWorld.createPolygonBody(collision.getPolygon(), BodyDef.BodyType.KinematicBody, 1, 0.5f);
	}

	public void setRollingStoneListenArea(float area) {
		rollingStoneListenArea = area;
	}

	public void setRollingStoneTorque(float torque) {
		rollingStoneTorque = torque;
	}

	public void setDisplayTime(float time) {
		displayTime = time;
	}

	/** 角色进入滚石激活范围时开始滚动 */
	public boolean checkListener(RoleWidget roleWidget) {
		// Triggers at most once, and never when the torque is zero.
		if (rolling || rollingStoneTorque == 0) return false;
		float dx = getX() - roleWidget.getX(), dy = getY() - roleWidget.getY();
		// Compares squared distances to avoid a square root; for example, dx 30 and dy 40 give
		// 2500, which is inside an area of 50 (2500).
		if (dx * dx + dy * dy > rollingStoneListenArea * rollingStoneListenArea) return false;
		rolling = true;
		body.setType(BodyDef.BodyType.DynamicBody);
		return true;
	}

	/** 落石掉落 */
	public void dropFallingStone() {
		dropping = true;
		fallingStartX = getX();
		fallingStartY = getY();
		body.setType(BodyDef.BodyType.DynamicBody);
		body.setAwake(true);
	}

	/** 落地后是否回到掉落前的位置 */
	public void setResetFallingStone(boolean reset) {
		resetFallingStone = reset;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (rolling) body.applyTorque(rollingStoneTorque, true);
		// Landing means the stone is below its start height and no longer moving down.
		if (dropping && getY() < fallingStartY && body.getLinearVelocity().y >= 0) {
			// 已落地
			dropping = false;
			if (resetFallingStone) {
				body.setType(BodyDef.BodyType.KinematicBody);
				body.setLinearVelocity(0, 0);
				setPosition(fallingStartX, fallingStartY);
			}
		}
		if (displayTime > 0) {
			displayTime -= delta;
			if (displayTime <= 0) {
				remove();
				body.getWorld().destroyBody(body);
				// The body is set to null after destruction, so base positionChanged and base act
				// skip it.
				body = null;
			}
		}
	}
}
