package com.cyvevo.android.model;

/**
 * Base of every web-service response model.
 */
public class StaticModel {
}
