// Stand-in for Play billing's Purchase under the scrambled name Splash uses (only named as a type).
package z0;

public class m_2 {
}
