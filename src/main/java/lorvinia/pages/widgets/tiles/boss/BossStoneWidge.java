/*
 * A boss that runs an endless spell cycle built from chained one-shot animations, each step's
 * completion callback starting the next. When the role first comes within listeningArea,
 * checkListener activates it and startBossLogic plays the opening animations and then
 * spellRollingStone. Each spell ends in spellTeleport, which moves the body to a random boss
 * position and then casts spellStickStone if isWilding is set, or spellRollingStone otherwise.
 * injury sets isWilding after a random number of hits, and spellStickStone clears it. Spawned
 * obstacles and items go into the inherited summoning queues for outside code to drain. Once
 * playDeath sets animationLock, every later playOnce returns 0 without playing, so the chain
 * stops.
 */
package lorvinia.pages.widgets.tiles.boss;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polyline;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Event;

import lorvinia.models.Direction;
import lorvinia.models.MovableWidget;
import lorvinia.pages.listeners.OnPlayOnceListener;
import lorvinia.pages.models.Collision;
import lorvinia.pages.models.MapData;
import lorvinia.pages.models.TileAttr;
import lorvinia.pages.models.TileAttrMap;
import lorvinia.pages.widgets.tiles.ItemWidget;
import lorvinia.pages.widgets.tiles.MonsterBulletWidget;
import lorvinia.pages.widgets.tiles.ObstacleWidget;
import lorvinia.pages.widgets.tiles.RoleWidget;
import lorvinia.pages.widgets.tiles.SandDriftWidget;
import lorvinia.pages.widgets.tiles.TileWidget;
import lorvinia.utils.SoundUtil;
import lorvinia.utils.box2d.Box2dWorld;

public class BossStoneWidge extends BossWidget implements MovableWidget {


    boolean isResting;
    boolean isWilding;
    /**
     * roleX holds the role's horizontal centre (getX(1), centre alignment), refreshed on every
     * checkListener call after activation; spellRollingStone uses it to pick the torque sign.
     */
    float roleX, sightingY;

    int jumpingCount;
    int wildingJumpingCount;
    /**
     * Inclusive bounds for MathUtils.random: a fresh wild threshold is drawn on each hit, and a
     * stick count is drawn on each stick cast.
     */
    private int wildActiveMinCount, wildActiveMaxCount, spellStickMinCount, spellStickMaxCount;
    private float rollingStoneExistTime;

    float restTimerCounter;

    boolean animationLock;
    boolean isShowArrow;
    int injuryCount;

    boolean playDeath;


    /**
     * Filled by setBossArea; stickPositions stays intact, and sticksPois is refilled from it on
     * each cast so that positions can be removed without losing them.
     */
    Array<Rectangle> stickPositions = new Array<Rectangle>();
    Array<Rectangle> bossPositions = new Array<Rectangle>();
    Array<Rectangle> sticksPois = new Array<Rectangle>();


    public BossStoneWidge(TiledMapTile mapTile) {
        super(mapTile);
    }


    @Override
    protected void onInitAttrMap(TileAttrMap attrMap, TiledMapTile mapTile, MapData mapData) {
        // Each value falls back to the given default when the key is absent, so an attribute map
        // without wild or stick settings gives ranges of 0 to 0.
        TileAttr attr = attrMap.getAttr("boss岩石");
        lifeSource = attr.get("参数.生命", Integer.class, 10);
        listeningArea = attr.get("参数.激活范围", Float.class, 500f);
        rollingStoneExistTime = attr.get("参数.滚石存在时间", Float.class, 3f);

        itemPercent = attr.get("道具参数.出现概率", Float.class, 0f);
        itemMinCount = attr.get("道具参数.最小数量", Integer.class, 1);
        itemMaxCount = attr.get("道具参数.最大数量", Integer.class, 2);

        wildActiveMinCount = attr.get("狂暴参数.激活最小次数", Integer.class, 0);
        wildActiveMaxCount = attr.get("狂暴参数.激活最大次数", Integer.class, 0);

        spellStickMinCount = attr.get("石锥参数.最小数量", Integer.class, 0);
        spellStickMaxCount = attr.get("石锥参数.最大数量", Integer.class, 0);

        spike = true;

        life = lifeSource;
    }



    @Override
    protected void onInitTileSkin(TileAttrMap attrMap, TiledMapTile mapTile, MapData mapInfo) {
        super.onInitTileSkin(attrMap, mapTile, mapInfo);

        getSkin().play("daiji");
        face(Direction.left);
    }


    @Override
    protected Body onCreateBody(Collision collision) {
        // A kinematic body is moved only by setTransform in spellTeleport; getForceX and getForceY
        // return 0.
        body = Box2dWorld.createPolygonBody(collision.getPolygon(), BodyDef.BodyType.KinematicBody, 1, 0.1f);
        if(jumping > 0) body.setGravityScale(0.2f);
        return body;
    }


    @Override
    public boolean checkListener(RoleWidget roleWidget) {
        // Unlike the base class, this sets isActive at once and always returns false.
        if(!isActive) {
            float len = tv2.set(getX(), getY()).sub(roleWidget.getX(), roleWidget.getY()).len();
            if(len <= listeningArea) {
                isActive = true;
                startBossLogic();
            }
        }else {
            roleX = roleWidget.getX(1);
        }
        return false;
    }


    /**
     * While isResting is set, restTimerCounter counts down by the frame delta, and the flag clears
     * once the counter drops below zero.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        if(isResting) {
            restTimerCounter -= delta;
            if(restTimerCounter <0) {
                isResting = false;
            }
        }
    }

    @Override
    public boolean isShowArrow() {
        return isShowArrow;
    }

    @Override
    public boolean isPlayShake() {
        // A one-shot read: the first call after isPlayShake is set returns true and clears it, so
        // one shake request is reported once.
        if (isPlayShake) {
            isPlayShake = false;
            return true;
        }
        return false;
    }


    /**
     * 释放滚石
     */
    private final void spellRollingStone() {
        if(!isActive) return;

        SoundUtil.playSound("sounds/yanshishengqi");

        playOnce(getPlaying("gongji"), new OnPlayOnceListener() {
            @Override
            public void onComplete(TileWidget monsterWidget) {
                ObstacleWidget widget = createObstacle("52");
                widget.setPosition(getX(), getY());
                widget.setRollingStoneListenArea(10000);
                widget.setDisplayTime(rollingStoneExistTime);
                // The rolling stone gets torque 1000 when the role is left of the boss and -1000
                // otherwise, including when both share the same x.
                if(roleX < getX()) {
                    widget.setRollingStoneTorque(1000);
                }else {
                    widget.setRollingStoneTorque(-1000);
                }
                summoningObstacles.add(widget);

                playOnce("daiji", new OnPlayOnceListener() {
                    @Override
                    public void onComplete(TileWidget tileWidget) {
                        spellTeleport();
                    }
                });
            }
        });
    }


    /**
     * 释放石锥
     */
    private final void spellStickStone() {
        if(!isActive) return;
        SoundUtil.playSound("sounds/bosyanshi");
        playOnce("shifa", new OnPlayOnceListener() {
            @Override
            public void onComplete(TileWidget monsterWidget) {
                // Clearing isWilding here makes the following teleport use the normal animations
                // and lead back to a rolling stone.
                isWilding = false;
                int count = MathUtils.random(spellStickMinCount, spellStickMaxCount);

                sticksPois.clear();
                sticksPois.addAll(stickPositions);

                for (int i = 0; i < count; i++) {
                    ObstacleWidget stick = createObstacle("54");
                    // MathUtils.random(int) is inclusive, so the index covers every remaining
                    // position; removing it means no two sticks share a rectangle. With 5
                    // positions and count 3, three distinct rectangles are used and 2 remain.
                    int index = MathUtils.random(sticksPois.size - 1);
                    Rectangle position = sticksPois.removeIndex(index);
                    stick.setPosition(position.x, position.y);
                    stick.dropFallingStone();
                    stick.setResetFallingStone(false);
                    summoningObstacles.add(stick);
                }

                playOnce("win", new OnPlayOnceListener() {
                    @Override
                    public void onComplete(TileWidget tileWidget) {
                        playOnce("daiji", new OnPlayOnceListener() {
                            @Override
                            public void onComplete(TileWidget tileWidget) {
                                spellTeleport();
                            }
                        });
                    }
                });
            }
        });
    }




    /**
     * 传送法术
     */
    private final void spellTeleport() {
        if(!isActive) return;
        // Hits are ignored from the start of the vanish animation until the reappear animation
        // completes.
        protecting = true;
        playOnce(getPlaying("xiaoshi"), new OnPlayOnceListener() {
            @Override
            public void onComplete(TileWidget tileWidget) {
                Rectangle position = bossPositions.random();
                Vector2 v2 = new Vector2(position.x, position.y);
                // Map rectangles are in pixels, while Box2D works in metres, so the rectangle's
                // corner is converted before the body is moved.
                Box2dWorld.pix2metre(v2);
                body.setTransform(v2, 0);

                playOnce(getPlaying("chuxian"), new OnPlayOnceListener() {
                    @Override
                    public void onComplete(TileWidget tileWidget) {
                        protecting = false;
                        if(isWilding) spellStickStone();
                        else spellRollingStone();
                    }
                });
            }
        });

        // 释放一些道具
        summonItem();
    }


    //召唤道具
    private final void summonItem() {
        // With itemPercent 0 no items drop; with 0.3 about three teleports in ten spawn between
        // itemMinCount and itemMaxCount items at the boss's centre.
        if(MathUtils.random() < itemPercent) {
            Array<ItemWidget> items = randomItem(MathUtils.random(itemMinCount, itemMaxCount));
            for (ItemWidget item : items) {
                item.setPosition(getX(1), getY());
                // Items get a small random sideways speed between -0.5 and 0.5 and an upward speed
                // of 1, so they scatter.
                item.getBody().setLinearVelocity(MathUtils.random(-0.5f, 0.5f), 1);
                summoningItems.add(item);
            }
        }
    }



    @Override
    public MonsterBulletWidget getSummonBullet() {
        return super.getSummonBullet();
    }




    @Override
    public boolean injury(TileWidget target, boolean isBoom) {
        // Order matters: the protection check runs before life is reduced, and the wild counter
        // only advances on hits that land.
        if(protecting) return false;
        life--;

        if(life <= 0 ) {
            isDeath = true;
        }

        injuryCount++;

        // 受伤次数达到随机阈值后进入狂暴
        if(injuryCount >= MathUtils.random(wildActiveMinCount, wildActiveMaxCount)) {
            injuryCount = 0;
            isWilding = true;
        }else if(isWilding){
            injuryCount = 0;
        }

        return isDeath;
    }



    @Override
    public float getForceX(float delta) {
        return 0;
    }



    @Override
    public float getForceY(float delta) {
        return 0;
    }


    @Override
    public boolean isDeath() {
        return isDeath;
    }


    @Override
    public boolean isMoving() {
        return false;
    }


    @Override
    public void playDeath() {
        // The death animation starts once; animationLock is set only after it is requested, so it
        // still plays, but pending chain callbacks then find every playOnce blocked.
        if(playDeath) return;
        playDeath = true;

        SoundUtil.playSound("sounds/bosove");

        playOnce("siwang", new OnPlayOnceListener() {
            @Override
            public void onComplete(TileWidget tileWidget) {

            }
        });
        animationLock = true;
    }

    @Override
    protected void updateFacing(float rt) {
        // Facing is left alone while invincible or inactive, and when rt is zero; otherwise the
        // sign of rt picks left or right.
        if(invincible || !isActive) return;

        if(rt == 0) return;
        if(rt < 0 && getFace() == Direction.right) {
            face(Direction.left);
        }else if(rt > 0 && getFace() == Direction.left) {
            face(Direction.right);
        }
    }

    @Override
    protected final void startBossLogic() {
        // onBossListener is called without a null check, so it must be set before the role comes
        // within range.
        playOnce("kaishi", new OnPlayOnceListener() {
            @Override
            public void onComplete(TileWidget tileWidget) {

                onBossListener.onStart();
                playOnce("daiji", new OnPlayOnceListener() {
                    @Override
                    public void onComplete(TileWidget tileWidget) {
                        spellRollingStone();
                    }
                });
            }
        });
    }


    public boolean play(String actionName) {
        return super.play(actionName);
    }



    /**
     * 播放动画
     */
    public float playOnce(String actionName, final OnPlayOnceListener listener) {
        // While locked, the listener is never completed, which ends any callback chain waiting on
        // it.
        if(animationLock) return 0;
        float duration = super.playOnce(actionName, new OnPlayOnceListener() {
            @Override
            public void onEvent(TileWidget widget, Event event) {
                listener.onEvent(widget, event);
            }
            @Override
            public void onComplete(TileWidget widget) {
                if(!listener.isComplete()) {
                    listener.setComplete(true);
                    listener.onComplete(widget);
                }
            }
        });

        // Two paths complete the listener: the skin's completion callback and a delay of the
        // animation's duration. The isComplete flag lets only the first one run onComplete. The
        // delay path passes a null widget, and each call needs a fresh listener because the flag
        // is never reset.
        addAction(Actions.delay(duration, new Action() {
            @Override
            public boolean act(float delta) {
                if (!listener.isComplete()) {
                    listener.setComplete(true);
                    listener.onComplete(null);
                }
                return true;
            }
        }));

        return duration;
    }

    private final String getPlaying(String state) {
        // In the wild state the animation name gets the prefix "kb", so "xiaoshi" becomes
        // "kbxiaoshi".
        return isWilding ? "kb"+state : state;
    }



    @Override
    public boolean doAction(Rectangle screen) {
        return true;
    }



    public void setRouting(Polyline routing, MapObject vectorObject, MapData mapData) {

    }



    @Override
    public void setInDriftSand(SandDriftWidget driftSandWidget, boolean inDriftSand) {
    }


    /**
     * 设置boss出现位置和石锥位置集合
     * @param bossArea
     */
    @Override
    public void setBossArea(Array<MapObjects> bossArea) {
        // Only rectangle objects count. The key "BOS位置" takes priority over "石锥", and objects with
        // neither key are ignored. The arrays are appended to, never cleared, so repeated calls
        // add to the existing positions.
        for (MapObjects area : bossArea) {
            for (int i = 0; i < area.getCount(); i++) {
                MapObject mapObject = area.get(i);
                if(mapObject instanceof RectangleMapObject) {
                    Rectangle rectangle = ((RectangleMapObject)mapObject).getRectangle();
                    if(mapObject.getProperties().containsKey("BOS位置")) {
                        bossPositions.add(rectangle);
                    }else if(mapObject.getProperties().containsKey("石锥")) {
                        stickPositions.add(rectangle);
                    }
                }
            }
        }
    }


}
