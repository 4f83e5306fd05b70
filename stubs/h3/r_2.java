// Stand-in for AdMob's VideoOptions (scrambled name): the default options, nothing set.
package h3;

public class r_2 {

    // The builder; a() builds.
    public static class a_2 {
        public r_2 a() {
            return new r_2();
        }
    }
}
