package com.drabero.component.model;

/**
 * 主要实现测试
 */
public class Test {

}
