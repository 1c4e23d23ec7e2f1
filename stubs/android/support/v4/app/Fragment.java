// Stand-in for the pre-AndroidX support Fragment: arouter-compiler 1.5.2 looks this type up while it
// generates the route table, and the support library is not on this AndroidX build's class path.
package android.support.v4.app;

public class Fragment {
}
