package com.drabero.component.base;

/**
 * Response type of the calls whose data the app ignores (course open, stars, feedback): any JSON
 * object parses into it.
 */
public class BaseResponse {
}
