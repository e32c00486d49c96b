// Stand-in for the hot-fix library's marker class, which the presenters keep a reference to.
package cn.jiajixin.nuwa;

public class Hack {
}
