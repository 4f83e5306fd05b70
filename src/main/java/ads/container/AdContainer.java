/*
 * Builds an ad's child views (images, text fields or buttons, videos and web modules) from JSON
 * messages, places them at absolute pixel margins inside this black FrameLayout, and removes them
 * again by id. Each created view is stored twice, in the shared views map and in a map for its
 * kind, and removal takes the id out of both maps before checking them. Creation also registers
 * per-view commands with CompatUtils and appends them to the commands and commandNames lists.
 * Touches that no child consumes, along with exposure and size changes, are turned into JSON
 * messages carrying adSessionId, containerId and targetId and sent onward.
 */
package ads.container;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import b1.LogFormat;
import org.json.JSONException;
import org.json.JSONObject;

// Container for the ad's child views; forwards its touch events to the SDK as messages.
public class AdContainer extends FrameLayout
{

	/**
	 * Only the context, session id and background are set here; containerId and targetId keep
	 * their default of 0 until assigned from outside.
	 */
	public AdContainer(Context c, String ad_session_id)
	{
		super(c);

		context       = c;
		adSessionId = ad_session_id;

		setBackgroundColor(Color.BLACK);
	}

	/**
	 * Reads eventHandler once into a local so the null check and the call use the same handler. A
	 * null view or handler makes this a no-op, and a RuntimeException thrown by onError is
	 * swallowed.
	 */
	public void dispatchToView(View view, f5.ErrorType type)
	{
		f5.ErrorHandler handler = eventHandler;

		if(handler == null || view == null)
			return;

		try
		{ handler.onError( view, type, null ); } catch(RuntimeException ignored)
		{}

	}

	/**
	 * Returning false lets each touch reach the children first; onTouchEvent below only sees
	 * touches that no child consumed.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent evt)
	{
		return false;
	}

	/**
	 * Reads geometry and flags from the message's data, loads the image from the local filepath,
	 * adds the view hidden, and registers its commands; the same ImageView command names are
	 * appended again for every image created.
	 */
	public AdImage createImage(AdMessage m)
	{
		int id = m.data.optInt("id");
		AdImage i = new AdImage( context, m, id, this);

		JSONObject data = i.message.data;

		i.adSessionId = data.optString("ad_session_id");
		i.x = data.optInt("x");
		i.y = data.optInt("y");
		i.width = data.optInt("width");
		i.height = data.optInt("height");
		i.filepath = data.optString("filepath");
		i.dpi = data.optBoolean("dpi");
		i.invertY = data.optBoolean("invert_y");
		i.wrapContent = data.optBoolean("wrap_content");

		i.setImageURI(Uri.fromFile(new File(i.filepath)));

		// With dpi set, height is scaled by the device scale and the width follows the drawable's
		// aspect ratio. Example: height 50, scale 2, drawable 200x100 gives factor (50*2)/100 =
		// 1.0, so height 100 and width 200.
		if(i.dpi)
		{
			float cds = CompatUtils.getCore().getDeviceInfo().getScale();

			float factor = ( (i.height * cds) / i.getDrawable().getIntrinsicHeight() );
			i.height = (int)( i.getDrawable().getIntrinsicHeight() * factor);
			i.width = (int)( i.getDrawable().getIntrinsicWidth() * factor);

			// After scaling, the given x is treated as the right edge, and y becomes the top edge
			// when invert_y is false or moves down by the height when it is true.
			i.x = i.x - i.width;
			if(i.invertY == true)
				i.y = i.y + i.height;
			else
				i.y = i.y - i.height;
		}

		// Added hidden; it appears only once something calls setVisibility, for example through
		// the ImageView.set_visible command.
		i.setVisibility(View.INVISIBLE);
		// With wrap_content the width and height from the message are ignored, but the x and y
		// margins still place the view.
		FrameLayout.LayoutParams params = i.wrapContent? new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT) : new FrameLayout.LayoutParams(i.width, i.height);
		params.setMargins(i.x,i.y,0,0);
		params.gravity = Gravity.NO_GRAVITY;
		i.container.addView(i, params);

		ImageVisibleCommand visibleCommand = new ImageVisibleCommand(i);
		CompatUtils.addCommand("ImageView.set_visible", visibleCommand);
		i.container.commands.add(visibleCommand);
		ImageBoundsCommand boundsCommand = new ImageBoundsCommand(i);
		CompatUtils.addCommand("ImageView.set_bounds", boundsCommand);
		i.container.commands.add(boundsCommand);
		ImageImageCommand imageCommand = new ImageImageCommand(i);
		CompatUtils.addCommand("ImageView.set_image", imageCommand);
		i.container.commands.add(imageCommand);

		i.container.commandNames.add("ImageView.set_visible");
		i.container.commandNames.add("ImageView.set_bounds");
		i.container.commandNames.add("ImageView.set_image");

		// Both maps must hold the id for removeImage to succeed.
		images.put(id,i);
		views.put(id,i);

		return i;
	}

	/**
	 * The editable flag chooses the path: an AdEditableText is configured entirely here, while a
	 * button is built and then configures itself through setup().
	 */
	@SuppressLint("InlinedApi")
	public View createTextOrButton(AdMessage m)
	{
		View retval;

		JSONObject data =  m.data;

		int id = data.optInt("id");

		if(data.optBoolean("editable"))
		{
			AdEditableText et = new AdEditableText(context,m,id, this);
			retval = et;

			JSONObject text_data = et.message.data;

			et.adSessionId      = text_data.optString("ad_session_id");
			et.x      = text_data.optInt("x");
			et.y      = text_data.optInt("y");
			et.width      = text_data.optInt("width");
			et.height     = text_data.optInt("height");
			et.fontFamily     = text_data.optInt("font_family");
			et.fontStyle     = text_data.optInt("font_style");
			et.fontSize      = text_data.optInt("font_size");
			et.backgroundColor    = text_data.optString("background_color");
			et.fontColor      = text_data.optString("font_color");
			et.text        = text_data.optString("text");
			et.alignX     = text_data.optInt("align_x");
			et.alignY     = text_data.optInt("align_y");

			et.setVisibility(View.INVISIBLE);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(et.width,et.height);
			params.setMargins(et.x, et.y, 0, 0);
			params.gravity = Gravity.NO_GRAVITY;
			et.container.addView(retval, params);

			// Font family codes 0 to 3 pick a typeface; any other value leaves the view's default
			// typeface.
			switch( et.fontFamily )
			{
				case 0:
					et.setTypeface(Typeface.DEFAULT);
					break;
				case 1:
					et.setTypeface(Typeface.SERIF);
					break;
				case 2:
					et.setTypeface(Typeface.SANS_SERIF);
					break;
				case 3:
					et.setTypeface(Typeface.MONOSPACE);
					break;
			}

			// The style is applied on top of the typeface chosen above; codes outside 0 to 3 leave
			// the style unchanged.
			switch( et.fontStyle )
			{
				case 0:
					et.setTypeface( et.getTypeface(), Typeface.NORMAL );
					break;
				case 1:
					et.setTypeface( et.getTypeface(), Typeface.BOLD );
					break;
				case 2:
					et.setTypeface( et.getTypeface(), Typeface.ITALIC );
					break;
				case 3:
					et.setTypeface( et.getTypeface(), Typeface.BOLD_ITALIC );
					break;
			}

			et.setText(et.text);
			et.setTextSize( et.fontSize );
			// Horizontal and vertical gravity are computed separately from align_x and align_y and
			// combined with a bitwise OR.
			et.setGravity( et.alignmentGravity(true, et.alignX) | et.alignmentGravity(false, et.alignY));

			// An empty colour string skips the call, so the view keeps its default background.
			if(!et.backgroundColor.equals( "" ) )
				et.setBackgroundColor( ViewUtils.parseColor( et.backgroundColor ));

			if(! et.fontColor.equals( "" ) )
				et.setTextColor( ViewUtils.parseColor( et.fontColor ) );

			TextVisibleCommand visibleCommand = new TextVisibleCommand(et);
			CompatUtils.addCommand("TextView.set_visible", visibleCommand);
			et.container.commands.add( visibleCommand );
			TextBoundsCommand boundsCommand = new TextBoundsCommand(et);
			CompatUtils.addCommand("TextView.set_bounds", boundsCommand);
			et.container.commands.add( boundsCommand );
			TextFontColorCommand fontColorCommand = new TextFontColorCommand(et);
			CompatUtils.addCommand("TextView.set_font_color", fontColorCommand);
			et.container.commands.add( fontColorCommand );
			TextFontBackgroundColorCommand backgroundColorCommand = new TextFontBackgroundColorCommand(et);
			CompatUtils.addCommand("TextView.set_background_color", backgroundColorCommand);
			et.container.commands.add( backgroundColorCommand );
			TextTypefaceCommand typefaceCommand = new TextTypefaceCommand(et);
			CompatUtils.addCommand("TextView.set_typeface", typefaceCommand);
			et.container.commands.add( typefaceCommand );
			TextFontSizeCommand fontSizeCommand = new TextFontSizeCommand(et);
			CompatUtils.addCommand("TextView.set_font_size", fontSizeCommand);
			et.container.commands.add( fontSizeCommand );
			TextFontStyleCommand fontStyleCommand = new TextFontStyleCommand(et);
			CompatUtils.addCommand("TextView.set_font_style", fontStyleCommand);
			et.container.commands.add( fontStyleCommand );
			TextGetCommand getCommand = new TextGetCommand(et);
			CompatUtils.addCommand("TextView.get_text", getCommand);
			et.container.commands.add( getCommand );
			TextSetCommand setCommand = new TextSetCommand(et);
			CompatUtils.addCommand("TextView.set_text", setCommand);
			et.container.commands.add( setCommand );
			TextAlignCommand alignCommand = new TextAlignCommand(et);
			CompatUtils.addCommand("TextView.align", alignCommand);
			et.container.commands.add( alignCommand );

			et.container.commandNames.add("TextView.set_visible");
			et.container.commandNames.add("TextView.set_bounds");
			et.container.commandNames.add("TextView.set_font_color");
			et.container.commandNames.add("TextView.set_background_color");
			et.container.commandNames.add("TextView.set_typeface");
			et.container.commandNames.add("TextView.set_font_size");
			et.container.commandNames.add("TextView.set_font_style");
			et.container.commandNames.add("TextView.get_text");
			et.container.commandNames.add("TextView.set_text");
			et.container.commandNames.add("TextView.align");

			// The flag stored with the id tells removeTextView which map holds this view.
			editableTexts.put(id, et);
			views.put(id,retval);
			editableFlags.put(id, true);
		}
		else
		{
			AdButton b;

			// A true "button" flag builds the button with the device-default button style;
			// otherwise it is built without one.
			if( !data.optBoolean("button"))
			{
				b = new AdButton(context, m, id, this);
			}
			else
			{
				b = new AdButton(context, android.R.style.Widget_DeviceDefault_Button, m, id, this);
			}

			b.setup();

			retval = b;
			buttons.put(id,b);
			views.put(id,retval);
			editableFlags.put(id, false);
		}

		return retval;
	}

	/**
	 * Sets up the video view and its MediaPlayer. Playback is prepared asynchronously, so prepared
	 * only becomes usable after the player's callback on v.
	 */
	public AdVideo createVideo(AdMessage m)
	{
		int id = m.data.optInt("id");

		AdVideo v = new AdVideo(context, m, id, this);

		JSONObject data =  v.message.data;

		v.adSessionId = data.optString("ad_session_id");
		v.x = data.optInt("x");
		v.y = data.optInt("y");
		v.width = data.optInt("width");
		v.height = data.optInt("height");
		v.enableTimer  = data.optBoolean("enable_timer");
		v.enableProgress = data.optBoolean("enable_progress");
		v.filepath  = data.optString("filepath");
		v.videoWidth = data.optInt("video_width");
		v.videoHeight = data.optInt("video_height");

		AdCore core = CompatUtils.getCore();

		v.scale = core.getDeviceInfo().getScale();

		AdLog.log( AdLog.INFO, ("Original video dimensions = " + v.videoWidth + "x" + v.videoHeight));

		v.setVisibility( View.INVISIBLE );

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(v.width, v.height);
		params.setMargins(v.x, v.y, 0,0);
		params.gravity = Gravity.NO_GRAVITY;

		v.container.addView(v, params);

		// The spinner is 100 scaled pixels square and centred; at scale 2 it is 200x200. It uses
		// the context from CompatUtils, and no spinner is added when that context is null.
		if ( v.enableProgress == true )
		{
			Context context = CompatUtils.getContext();

			if ( context != null )
			{
				v.progressBar = new ProgressBar(context);
				final int progress_size = (int)( v.scale * 100 );
				final FrameLayout.LayoutParams progress_params = new FrameLayout.LayoutParams(progress_size, progress_size, Gravity.CENTER);
				v.container.addView(v.progressBar, progress_params);
			}
		}



		v.mediaPlayer = new MediaPlayer();

		// Cleared before preparation starts; the prepared-listener callback on v is where it can
		// become true.
		v.prepared = false;
		try
		{
			// A path starting with "http" is streamed by URL and flags the video as streaming; any
			// other path is opened as a local file and passed in by descriptor.
			if(!(v.filepath ).startsWith("http"))
			{
				FileInputStream fis = new FileInputStream( v.filepath );
				v.mediaPlayer.setDataSource(fis.getFD());
				// The player holds its own copy of the descriptor.
				fis.close();
			}
			else
			{
				v.streaming = true;
				v.mediaPlayer.setDataSource( v.filepath);
			}

			// v receives error, prepared and completion callbacks. prepareAsync returns at once,
			// and the result arrives through those listeners.
			v.mediaPlayer.setOnErrorListener(v);
			v.mediaPlayer.setOnPreparedListener(v);
			v.mediaPlayer.setOnCompletionListener(v);
			v.mediaPlayer.prepareAsync();
		}
		catch (IOException e)
		{
			AdLog.log( AdLog.ERROR, ("Failed to create/prepare MediaPlayer: " + e.toString()) );
			v.handleError();
		}

		VideoPlayCommand playCommand = new VideoPlayCommand(v);
		CompatUtils.addCommand("VideoView.play", playCommand);
		v.container.commands.add(playCommand);
		VideoBoundsCommand boundsCommand = new VideoBoundsCommand(v);
		CompatUtils.addCommand("VideoView.set_bounds", boundsCommand);
		v.container.commands.add(boundsCommand);
		VideoVisibleCommand visibleCommand = new VideoVisibleCommand(v);
		CompatUtils.addCommand("VideoView.set_visible", visibleCommand);
		v.container.commands.add(visibleCommand);
		VideoPauseCommand pauseCommand = new VideoPauseCommand(v);
		CompatUtils.addCommand("VideoView.pause", pauseCommand);
		v.container.commands.add(pauseCommand);
		VideoSeekCommand seekCommand = new VideoSeekCommand(v);
		CompatUtils.addCommand("VideoView.seek_to_time", seekCommand);
		v.container.commands.add(seekCommand);
		VideoVolumeCommand volumeCommand = new VideoVolumeCommand(v);
		CompatUtils.addCommand("VideoView.set_volume", volumeCommand);
		v.container.commands.add(volumeCommand);

		v.container.commandNames.add("VideoView.play");
		v.container.commandNames.add("VideoView.set_bounds");
		v.container.commandNames.add("VideoView.set_visible");
		v.container.commandNames.add("VideoView.pause");
		v.container.commandNames.add("VideoView.seek_to_time");
		v.container.commandNames.add("VideoView.set_volume");

		videoViews.put(id,v);
		views.put(id,v);

		return v;
	}

	/**
	 * With is_module true, an existing module from core.modules is attached to this container
	 * under the message's id, and null is returned if module_id is unknown. Otherwise a new module
	 * is built with the bridge's next module id. A RuntimeException during construction calls
	 * AdCleanup.disable() and returns null. Only a successful path stores the module and replies.
	 */
	public AdWebModule createModule(AdMessage m)
	{
		AdWebModule module;

		JSONObject data =  m.data;

		int id = data.optInt("id");

		boolean is_module = data.optBoolean("is_module");

		AdCore core = CompatUtils.getCore();

		if ( is_module == true )
		{
			int module_id = data.optInt("module_id");

			module = core.modules.get(module_id);

			if ( module == null )
			{
				AdLog.ERROR.print("Module WebView created with invalid id");
				return null;
			}

			module.attach(m,id,-1,this);
			module.setup();
		}
		else
		{
			try
			{
				module = new AdWebModule( context, m, id, core.getMessageBridge().nextModuleId(), this );
			}
			catch (RuntimeException e)
			{
				String error = e.toString() + ": during WebView initialization.";
				AdLog.ERROR.print(error + " Disabling AdColony.");
				AdCleanup.disable();
				return null;
			}
		}

		webModules.put(id, module);
		views.put(id, module);

		// The reply tells the sender which module_id and mraid_module_id were assigned.
		JSONObject data_obj = new JSONObject();
		CompatUtils.put(data_obj, "module_id", module.moduleId);
		CompatUtils.put(data_obj,"mraid_module_id", module.mraidModuleId);
		m.reply(data_obj).send();

		return module;
	}

	/**
	 * Both maps are cleared before the check, so a half-registered id is still removed. If either
	 * map lacked the id, the error is reported with the message type and id and false is returned;
	 * the view is then not detached.
	 */
	public boolean removeImage(AdMessage m)
	{
		int id = m.data.optInt("id");
		boolean success = true;
		View view = views.remove( id );
		AdImage i = images.remove(id);
		if(view == null || i == null)
		{
			CompatUtils.getCore().getSessionStore().reportError(m.type, ("" + id));
			success = false;
		}
		else
		{
			removeView(i);
		}
		return success;
	}

	public boolean removeTextView(AdMessage m)
	{

		int id = m.data.optInt("id");
		boolean success = true;
		View view = views.remove(id);

		// A missing flag is not Boolean.TRUE, so an unknown id is looked up in buttons.
		TextView et = Boolean.TRUE.equals(editableFlags.remove( id )) ? editableTexts.remove( id ) : buttons.remove( id );

		if(view == null || et == null)
		{
			CompatUtils.getCore().getSessionStore().reportError(m.type, ("" + id));
			success = false;
		}
		else
		{
			removeView(et);
		}
		return success;
	}

	/**
	 * The player is released and the executor shut down before the view is detached. If a surface
	 * exists, destroyed is set so code holding it can notice the teardown.
	 */
	public boolean removeVideo(AdMessage m)
	{
		int id = m.data.optInt("id");
		boolean success = true;
		View view = views.remove( id );
		AdVideo v = videoViews.remove(id);
		if(view == null || v == null)
		{
			CompatUtils.getCore().getSessionStore().reportError(m.type, ("" + id));
			success = false;
		}
		else
		{
			if ( v.mediaPlayer != null ) {v.releasePlayer();}
			if ( v.surface != null ) { v.destroyed = true; }
			v.executor.shutdown();
			removeView(v);
		}
		return success;
	}

	/**
	 * Unregisters the module from the message bridge by its moduleId before detaching it, so the
	 * bridge no longer routes to a removed view.
	 */
	public boolean removeModule(AdMessage m)
	{
		int id = m.data.optInt("id");

		AdCore core = CompatUtils.getCore();

		boolean success = true;

		View view = views.remove(id);

		AdWebModule module = webModules.remove(id);

		if(module == null || view == null)
		{
			core.getSessionStore().reportError(m.type, "" + id);
			success = false;
		}
		else
		{
			core.getMessageBridge().removeModule( module.moduleId );
			removeView(module);
		}
		return success;
	}

	/**
	 * Both container_id and ad_session_id must match; with no container_id, optInt yields 0.
	 */
	public boolean matchesContainer(AdMessage m)
	{
		JSONObject data =  m.data;
		return (data.optInt("container_id") == containerId) && data.optString("ad_session_id").equals(adSessionId);
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(MotionEvent event)
	{
		// Masking removes the pointer-index bits, so secondary-pointer actions compare as
		// POINTER_DOWN or POINTER_UP.
		int action = event.getAction() & MotionEvent.ACTION_MASK;

		// Other actions, such as hover or outside events, are not consumed and send nothing.
		if (
				   action != MotionEvent.ACTION_DOWN &&
				   action != MotionEvent.ACTION_UP &&
				   action != MotionEvent.ACTION_CANCEL &&
				   action != MotionEvent.ACTION_MOVE &&
				   action != MotionEvent.ACTION_POINTER_DOWN &&
				   action != MotionEvent.ACTION_POINTER_UP)
		{
			return false;
		}

		AdCore core = CompatUtils.getCore();
		SessionStore sessionStore = core.getSessionStore();
		int x = (int) event.getX();
		int y = (int) event.getY();

		// Defaults use the primary pointer's position relative to this view for both the container
		// and the view coordinates, with view_id -1 because no child is targeted.
		JSONObject data = new JSONObject();
		CompatUtils.put(data, "view_id", -1);
		CompatUtils.put(data, "ad_session_id", adSessionId);
		CompatUtils.put(data, "container_x", x);
		CompatUtils.put(data, "container_y", y);
		CompatUtils.put(data, "view_x", x);
		CompatUtils.put(data, "view_y", y);
		CompatUtils.put(data,"id",containerId);

		if ( action == MotionEvent.ACTION_DOWN )
		{
			try
			{ data.put("m_target", targetId); } catch (JSONException e)
			{ AdLog.log(AdLog.INTERNAL_ERROR, "JSON Error in ADCMessage constructor: " + e.toString()); }
			CompatUtils.put(data, "m_type", "AdContainer.on_touch_began");
		}

		else if ( action == MotionEvent.ACTION_UP )
		{
			// Lifting a finger makes this container's ad the core's current ad, unless an
			// interaction is already in progress.
			if (!isInteracting)
				core.currentAd = sessionStore.ads.get(adSessionId);

			try
			{ data.put("m_target", targetId); } catch (JSONException e)
			{ AdLog.log(AdLog.INTERNAL_ERROR, "JSON Error in ADCMessage constructor: " + e.toString()); }
			CompatUtils.put(data, "m_type", "AdContainer.on_touch_ended");
		}

		else if ( action == MotionEvent.ACTION_CANCEL )
		{
			try
			{ data.put("m_target", targetId); } catch (JSONException e)
			{ AdLog.log(AdLog.INTERNAL_ERROR, "JSON Error in ADCMessage constructor: " + e.toString()); }
			CompatUtils.put(data, "m_type", "AdContainer.on_touch_cancelled");
		}

		else if ( action == MotionEvent.ACTION_MOVE )
		{
			try
			{ data.put("m_target", targetId); } catch (JSONException e)
			{ AdLog.log(AdLog.INTERNAL_ERROR, "JSON Error in ADCMessage constructor: " + e.toString()); }
			CompatUtils.put(data, "m_type", "AdContainer.on_touch_moved");
		}

		else if ( action == MotionEvent.ACTION_POINTER_DOWN )
		{
			// The pointer index sits in the upper byte of the action. Example: action 0x0105 gives
			// (0x0105 & 0xff00) >> 8 = 1. That pointer's coordinates overwrite the primary-pointer
			// defaults, and the event is reported as a touch beginning.
			int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
			int container_x = (int) event.getX(pointerIndex);
			int container_y = (int) event.getY(pointerIndex);
			int view_x      = (int) event.getX(pointerIndex);
			int view_y      = (int) event.getY(pointerIndex);
			CompatUtils.put(data, "container_x", container_x);
			CompatUtils.put(data, "container_y", container_y);
			CompatUtils.put(data, "view_x",      view_x);
			CompatUtils.put(data, "view_y",      view_y);
			try
			{ data.put("m_target", targetId); } catch (JSONException e)
			{ AdLog.log(AdLog.INTERNAL_ERROR, "JSON Error in ADCMessage constructor: " + e.toString()); }
			CompatUtils.put(data, "m_type", "AdContainer.on_touch_began");
		}

		else if ( action == MotionEvent.ACTION_POINTER_UP )
		{
			int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
			int container_x = (int) event.getX(pointerIndex);
			int container_y = (int) event.getY(pointerIndex);
			int view_x      = (int) event.getX(pointerIndex);
			int view_y      = (int) event.getY(pointerIndex);
			CompatUtils.put(data, "container_x", container_x);
			CompatUtils.put(data, "container_y", container_y);
			CompatUtils.put(data, "view_x",      view_x);
			CompatUtils.put(data, "view_y",      view_y);
			// Only the pointer-up case also sends plain x and y.
			CompatUtils.put(data, "x", (int) event.getX(pointerIndex));
			CompatUtils.put(data, "y", (int) event.getY(pointerIndex));

			if (!isInteracting)
				core.currentAd = sessionStore.ads.get(adSessionId);

			try
			{ data.put("m_target", targetId); } catch (JSONException e)
			{ AdLog.log(AdLog.INTERNAL_ERROR, "JSON Error in ADCMessage constructor: " + e.toString()); }
			CompatUtils.put(data, "m_type", "AdContainer.on_touch_ended");
		}

		// Returning true, including on ACTION_DOWN, makes Android keep delivering the rest of the
		// gesture to this view.
		CompatUtils.getCore().getMessageBridge().send(data);

		return true;
	}

	/**
	 * Sends the visible fraction and media volume, tagged with this container and session, to
	 * LogFormat.putAndSend with m_type "AdContainer.on_exposure_change".
	 */
	public final void sendExposureChange(float fraction, double total_media_volume)
	{
		JSONObject data = new JSONObject();
		CompatUtils.put(data,"id",containerId);
		CompatUtils.put(data, "ad_session_id", adSessionId);
		CompatUtils.put(data,"exposure",fraction);
		CompatUtils.put(data,"volume",total_media_volume);

		try
		{ data.put("m_target", targetId); } catch (JSONException e)
		{ AdLog.log(AdLog.INTERNAL_ERROR, "JSON Error in ADCMessage constructor: " + e.toString()); }
		LogFormat.putAndSend(data, "m_type", "AdContainer.on_exposure_change", data);
	}

	/**
	 * The scale is read before the null check, so the core and its device info must exist even
	 * when module is null. Width and height are divided by the scale, so 600 pixels at scale 2
	 * reports 300; x and y are passed through unscaled.
	 */
	public final void sendSizeChange(int x, int y, AdWebModule module)
	{
		final float scale = CompatUtils.getCore().getDeviceInfo().getScale();

		if ( module == null ) { return; }

		JSONObject data = new JSONObject();
		CompatUtils.put(data,"app_orientation",ViewUtils.orientationName( ViewUtils.getOrientation()) );
		CompatUtils.put(data,"width",(int)(module.currentWidth / scale));
		CompatUtils.put(data,"height",(int)(module.currentHeight / scale));
		CompatUtils.put(data,"x",x);
		CompatUtils.put(data,"y",y);
		CompatUtils.put(data,"ad_session_id",adSessionId);

		try
		{ data.put("m_target", targetId); } catch (JSONException e)
		{ AdLog.INTERNAL_ERROR.print("JSON Error in ADCMessage constructor: " + e.toString()); }
		LogFormat.putAndSend(data, "m_type", "MRAID.on_size_change", data);
	}

	public Context context;
	public String adSessionId;
	/**
	 * containerId is checked in matchesContainer and sent as "id"; targetId is sent as m_target on
	 * every outgoing message.
	 */
	public int containerId, targetId;
	/**
	 * Holds every child by id. Each entry also sits in one kind-specific map below, and removal
	 * expects both.
	 */
	public HashMap<Integer,View> views;
	public HashMap<Integer,AdButton> buttons;
	public HashMap<Integer,AdImage> images;
	public HashMap<Integer,AdVideo> videoViews;
	public HashMap<Integer,AdEditableText> editableTexts;
	public HashMap<Integer,AdWebModule> webModules;
	/**
	 * true for AdEditableText ids, false for AdButton ids; read and removed by removeTextView.
	 */
	public HashMap<Integer,Boolean> editableFlags;
	/**
	 * isInteracting stops touch-up events from replacing the core's current ad.
	 */
	public boolean isListening, isInteracting, isPaused, isExpanded, isVisible;
	public int focusId, pendingId;
	public VideoView videoView;
	/**
	 * Appended by the create methods, one entry per registered command; commandNames holds the
	 * matching registration names in the same order.
	 */
	public ArrayList<AdCommand> commands;
	public ArrayList<String> commandNames;
	/**
	 * The handler that dispatchToView calls; when null, dispatchToView does nothing.
	 */
	public f5.ErrorHandler eventHandler;
	// Ends PollingTask's loop once set; volatile, as that loop runs on another thread.
	public volatile boolean stopTracking;
	public float exposure = 0.f;
	public double volume = 0.;
	public long lastTime = 0;
	public int startCount = 0, endCount = 0;
}
