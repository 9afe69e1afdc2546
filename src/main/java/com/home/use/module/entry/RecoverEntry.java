package com.home.use.module.entry;

/**
 * One item of a recycling group (GroupRecoverEntry).
 */
public class RecoverEntry {
}
