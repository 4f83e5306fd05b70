// Stand-in for AdMob's OnInitializationCompleteListener (scrambled name).
package m3;

public interface c_2 {
    void a(b_2 initializationStatus);
}
