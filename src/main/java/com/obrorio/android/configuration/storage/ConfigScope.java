package com.obrorio.android.configuration.storage;

/** A stored configuration; its lower-case name is its file name. */
public enum ConfigScope {
  MAIN
}
