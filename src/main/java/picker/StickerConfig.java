package picker;

/**
 * Held by Color_RegularService as its sticker settings. Nothing sets it.
 */
public class StickerConfig {
}
