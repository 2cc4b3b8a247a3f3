package com.fx.base.json;

/**
 * Marks a model that is read from and written to JSON.
 */
public interface JsonModel {
}
