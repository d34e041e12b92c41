package lorvinia.pages;

import psd.reflect.PsdStage;

/** 游戏页 */
public class GamePage extends PsdStage {
}
