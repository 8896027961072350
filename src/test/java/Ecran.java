import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

/**
 * Drives the program's windows from the tests, on the Swing event thread.
 */
class Ecran
{
	/** Starts the program as its main does, timers included. */
	static MainFrame demarre() throws Exception
	{
		edt(() -> { MainFrame.main(new String[0]); return null; });
		return MainFrame.window;
	}

	static <T> T edt(Callable<T> c) throws Exception
	{
		AtomicReference<T> r = new AtomicReference<T>();
		AtomicReference<Exception> ex = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(() -> {
			try { r.set(c.call()); } catch (Exception e) { ex.set(e); }
		});
		if (ex.get() != null)
			throw ex.get();
		return r.get();
	}

	static Object champ(Object o, String nom) throws Exception
	{
		Field f = o.getClass().getDeclaredField(nom);
		f.setAccessible(true);
		return f.get(o);
	}

	static <T> List<T> trouve(Component c, Class<T> type)
	{
		List<T> l = new ArrayList<T>();
		if (type.isInstance(c))
			l.add(type.cast(c));
		if (c instanceof Container)
			for (Component e : ((Container) c).getComponents())
				l.addAll(trouve(e, type));
		return l;
	}

	static AbstractButton bouton(Component c, String texte)
	{
		for (AbstractButton b : trouve(c, AbstractButton.class))
			if (texte.equals(b.getText()))
				return b;
		throw new AssertionError("no button " + texte);
	}

	/** Clicks the button, answers the file dialog it opens with f, and waits for its handler. */
	static void choisit(AbstractButton b, File f) throws Exception
	{
		choisit(b, f, true);
	}

	/** As above, but with accepte false, f is only highlighted before Cancel is pressed. */
	static void choisit(AbstractButton b, File f, boolean accepte) throws Exception
	{
		SwingUtilities.invokeLater(b::doClick);
		JFileChooser choix = attend(JFileChooser.class);
		edt(() -> {
			choix.setSelectedFile(f);
			if (accepte)
				choix.approveSelection();
			else
				choix.cancelSelection();
			return null;
		});
		edt(() -> null);
	}

	/** Waits for a window that shows a component of this type, and returns the component. */
	static <T> T attend(Class<T> type) throws Exception
	{
		T c = null;
		for (int i = 0; i < 200 && c == null; i++)
		{
			Thread.sleep(50);
			c = edt(() -> {
				for (Window w : Window.getWindows())
					if (w.isShowing() && !trouve(w, type).isEmpty())
						return trouve(w, type).get(0);
				return null;
			});
		}
		return c;
	}
}
