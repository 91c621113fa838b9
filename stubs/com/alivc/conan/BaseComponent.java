// Stand-in for Alivc Conan's BaseComponent (the Aliyun player's native diagnostics SDK, not served): the plain base
// class of its crash components (com.alivc.conan.crash), with nothing native behind it.
package com.alivc.conan;

@DoNotProguard
public class BaseComponent {
}
