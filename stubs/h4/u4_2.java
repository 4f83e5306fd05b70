// Stand-in for AdMob's loaded native ad (scrambled name): b its images, c its icon. No ad loads
// here, so there are no instances.
package h4;

import java.util.List;

import j3.j_2;

public abstract class u4_2 extends j_2 {
    public List<u2_2> b;
    public u2_2 c;
}
