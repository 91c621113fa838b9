/*
 * Abstract base type implementing Thread.UncaughtExceptionHandler; it declares no members.
 */
package com.alivc.conan.crash;

abstract class UncaughtHandler implements Thread.UncaughtExceptionHandler {
}
