/*
 * A base boss: a monster that stays idle until the role comes within listeningArea, then plays a
 * start animation and becomes active once it completes. Everything a boss spawns (items,
 * obstacles, monsters, bullets and effects) goes into separate first-in first-out queues. Outside
 * code polls each hasSummon method and takes entries with the matching getter, which removes the
 * head and returns null when the queue is empty. Items and obstacles are built from
 * MapTiledConfig's tile and attribute map for a code, initialised with the shared MapData.
 * Subclasses override onInitAttrMap, injury, setBossArea and startBossLogic to give each boss its
 * own behaviour.
 */
package lorvinia.pages.widgets.tiles.boss;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.utils.Array;

import lorvinia.configs.GameConfig;
import lorvinia.models.MovableWidget;
import lorvinia.pages.listeners.OnPlayOnceListener;
import lorvinia.pages.models.MapData;
import lorvinia.pages.models.MapTiledConfig;
import lorvinia.pages.models.TileAttrMap;
import lorvinia.pages.widgets.tiles.ItemWidget;
import lorvinia.pages.widgets.tiles.MonsterBulletWidget;
import lorvinia.pages.widgets.tiles.MonsterWidget;
import lorvinia.pages.widgets.tiles.ObstacleWidget;
import lorvinia.pages.widgets.tiles.RoleWidget;
import lorvinia.pages.widgets.tiles.TileWidget;

public class BossWidget extends MonsterWidget implements MovableWidget {
    private final static String START = "kaishi";

    protected OnBossListener onBossListener;

    // boss道具出现概率
    protected float itemPercent;
    // 最小道具数量
    protected int itemMinCount = 1;
    // 最大道具数量
    protected int itemMaxCount = 3;

    // 召唤物品
    protected Array<ItemWidget> summoningItems = new Array<ItemWidget>();
    // 召唤障碍物
    protected Array<ObstacleWidget> summoningObstacles = new Array<ObstacleWidget>();
    // 召唤怪
    protected Array<MonsterWidget> summoningMonsters = new Array<MonsterWidget>();
    // 召唤弹
    protected Array<MonsterBulletWidget> summoningBullets = new Array<MonsterBulletWidget>();
    protected Array<MovableWidget> summoningEffects = new Array<MovableWidget>();
    /**
     * A scratch copy of the configured random item codes; randomItem refills it on each call, and
     * drawn codes are removed so that one batch has no repeated codes.
     */
    protected Array<String> _temp = new Array<String>();

    /**
     * Set as soon as the start animation is requested, so checkListener cannot start the boss
     * again during the gap before isActive becomes true.
     */
    boolean isPlayStart;
    // 激活状态
    protected boolean isActive;
    protected boolean isPlayShake;


    public BossWidget(TiledMapTile mapTile) {
        super(mapTile);
    }

    @Override
    protected void onInitAttrMap(TileAttrMap attrMap, TiledMapTile mapTile, MapData mapInfo) {

    }

    public boolean isShowArrow() {
        return false;
    }

    /**
     * 受伤
     */
    public boolean injury(final TileWidget source, boolean force) {
        // A protected boss takes no damage and reports not dead. Otherwise each hit costs exactly
        // one life, whatever the source or force.
        if (protecting) return false;

        life--;
        if (life <= 0) {
            isDeath = true;
        }

        return isDeath;

    }

    public void setBossArea(Array<MapObjects> bossArea) {

    }


    public boolean updateLife() {
        return false;
    }

    /**
     * 是否有召唤怪
     */
    public boolean hasSummonMonster() {
        return summoningMonsters.size > 0;
    }



    /**
     * 获取召唤怪
     */
    public MonsterWidget getSummonMonster() {
        // Taking index 0 hands out entries in the order they were queued.
        return summoningMonsters.size > 0 ? summoningMonsters.removeIndex(0) : null;
    }

    /**
     * 是否有召唤障碍物
     */
    public boolean hasSummonObstacle() {
        return summoningObstacles.size > 0;
    }

    /**
     * 获取召唤障碍物
     */
    public ObstacleWidget getSummonObstacle() {
        return summoningObstacles.size > 0 ? summoningObstacles.removeIndex(0) : null;
    }


    public boolean hasSummonItem() {
        return summoningItems.size > 0;
    }


    public ItemWidget getSummonItem() {
        return summoningItems.size > 0 ? summoningItems.removeIndex(0) : null;
    }

    public boolean hasSummonBullet() {
        return summoningBullets.size > 0;
    }

    public MonsterBulletWidget getSummonBullet() {
        return summoningBullets.size > 0 ? summoningBullets.removeIndex(0) : null;
    }

    public boolean hasSummoningEffects() {
        return summoningEffects.size > 0;
    }

    public MovableWidget getSummoningEffects() {
        return summoningEffects.size > 0 ? summoningEffects.removeIndex(0) : null;
    }

    /**
     * 是否有抖动
     */
    public boolean isPlayShake() {
        if (isPlayShake) {
            isPlayShake = false;
            return true;
        }
        return false;
    }

    public void doVictory() {
    }



    /**
     * 召唤道具
     */
    public ItemWidget summoningItem(String itemCode, float x, float y, float vx, float vy) {
        // The item is queued as well as returned, so the caller gets a reference while the normal
        // summon drain still places it.
        ItemWidget widget = createItem(itemCode);
        widget.setPosition(x, y);
        widget.getBody().setLinearVelocity(vx, vy);
        summoningItems.add(widget);
        return widget;
    }



    /**
     * 随机道具
     */
    protected final Array<ItemWidget> randomItem(int count) {
        // For example, with 4 configured codes and a count of 2, two different codes are drawn,
        // and the other 2 stay unused for this batch.
        _temp.clear();
        _temp.addAll(GameConfig.BOSS_RANDOM_ITEMS);
        Array<ItemWidget> items = new Array<ItemWidget>(count);
        for (int i = 0; i < count; i++) {
            ItemWidget item = createItem(_temp);
            items.add(item);
        }
        return items;
    }


    /**
     * 创建随机道具
     */
    protected final ItemWidget createItem(Array<String> itemCodes) {
        String code = itemCodes.random();
        // removeValue with false compares by equals, so the first equal entry is removed, and a
        // later draw in the same batch cannot pick the same code.
        itemCodes.removeValue(code, false);
        return createItem(code);
    }


    /**
     * 创建道具
     */
    protected final ItemWidget createItem(String code) {
        MapTiledConfig tiledConfig = MapTiledConfig.getInstance();
        TiledMapTile mapTile = tiledConfig.getMapTile(code);
        TileAttrMap attrMap = tiledConfig.getAttrMap(code);
        ItemWidget widget = new ItemWidget(mapTile);
        widget.initMapAttrs(attrMap, mapTile, MapData.getInstance());
        widget.setActionAlways(true);
        return widget;
    }

    protected final ObstacleWidget createObstacle(String code) {
        MapTiledConfig tiledConfig = MapTiledConfig.getInstance();

        ObstacleWidget widget = new ObstacleWidget(tiledConfig.getMapTile(code));
        // The same code is used for the constructor tile and the attribute lookup, so the widget's
        // skin and attributes come from one config entry.
        widget.initMapAttrs(tiledConfig.getAttrMap(code), tiledConfig.getMapTile(code), MapData.getInstance());

        widget.setActionAlways(true);
        return widget;
    }

    @Override
    public boolean checkListener(RoleWidget roleWidget) {
        // Returns true only on the call that triggers the start, so the caller can react once.
        if(!isActive && !isPlayStart) {
            float len = tv2.set(getX(), getY()).sub(roleWidget.getX(), roleWidget.getY()).len();
            if(len <= listeningArea) {
                isPlayStart = true;
                startBossLogic();
                return true;
            }
        }
        return false;
    }

    /**
     * 开始boss逻辑
     */
    protected void startBossLogic(){
        playOnce(START, new OnPlayOnceListener() {
            @Override
            public void onComplete(TileWidget tileWidget) {
                // The boss becomes active only after the start animation completes, not when the
                // role enters range.
                isActive = true;
            }
        });
    }

    /**
     * boss监听器
     * @param onBossListener
     */
    public void setOnBossListener(OnBossListener onBossListener) {
        this.onBossListener = onBossListener;
    }

    /**
     * A callback set by outside code to hear about boss events, such as the start of the fight.
     */
    public interface OnBossListener{
        void onStart();
        void onColor(Color color);
    }

}
