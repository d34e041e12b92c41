package psd.reflect;

import psd.lg0311.ExtendStage;

/**
 * 页面基类
 */
public class PsdStage extends ExtendStage {
}
