package t2;

/**
 * Stand-in for the colour-picker library's colour-selected listener: told each colour the user picks.
 */
public interface e_2 {
    void a(int color);
}
