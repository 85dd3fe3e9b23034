package com.talveza.artifact.common.base;

/**
 * Base of the kl screens (no presenter); it is BaseActivity under the name they use.
 */
public abstract class BaseFragActivity extends BaseActivity {
}
