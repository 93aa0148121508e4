/*
 * Tests for the dialog window class and the demo application that opens it. The JavaFX toolkit is
 * started once for the whole class. Each test runs its body on the FX application thread through
 * fx, which waits for the body to finish. After every test, all open windows are hidden. The tests
 * build dialogs directly, then fire buttons or synthetic mouse events and assert on the resulting
 * window state.
 */
package com.zaldavo.uicontrols;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.event.EventType;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DialogBoxTest {

	@BeforeAll
	static void startToolkit() {
		Platform.startup(() -> {});
		// closeWindows hides every window after each test, so without this the toolkit could exit
		// before the next test runs.
		Platform.setImplicitExit(false);
	}

	@AfterEach
	void closeWindows() throws Throwable {
		fx(() -> {
			// Hiding a window removes it from the live window list, so the loop runs over a copy
			// to avoid changing the list while iterating.
			List.copyOf(Window.getWindows()).forEach(Window::hide);
			return null;
		});
	}

	/**
	 * Blocks the test thread for up to 10 seconds and throws TimeoutException past that. The
	 * ExecutionException wrapper is removed so assertion failures on the FX thread surface
	 * unchanged.
	 */
	static void fx(Callable<Void> work) throws Throwable {
		FutureTask<Void> task = new FutureTask<>(work);
		Platform.runLater(task);
		try {
			task.get(10, TimeUnit.SECONDS);
		} catch (ExecutionException e) {
			throw e.getCause();
		}
	}

	/**
	 * Casts every node with the button style class to Button and throws NoSuchElementException if
	 * none has the exact text.
	 */
	static Button button(Scene scene, String text) {
		return (Button) scene.getRoot().lookupAll(".button").stream()
				.filter(n -> text.equals(((Button) n).getText())).findFirst().orElseThrow();
	}

	static MouseEvent mouse(EventType<MouseEvent> type, double screenX, double screenY) {
		// Scene coordinates are zero and only the screen coordinates matter; the primary button is
		// reported as down with a click count of 1.
		return new MouseEvent(type, 0, 0, screenX, screenY, MouseButton.PRIMARY, 1,
				false, false, false, false, true, false, false, false, false, false, null);
	}

	@Test
	void demoWindowOpensANewDialogOnEachClick() throws Throwable {
		fx(() -> {
			Stage st = new Stage();
			new DemoDialogBox().start(st);
			assertEquals("DialogBox by ExampleDev", st.getTitle());
			assertEquals(280, st.getScene().getWidth());
			assertEquals(120, st.getScene().getHeight());
			Button open = button(st.getScene(), "Abrir Ventana de Dialogo");
			open.fire();
			open.fire();
			List<Window> dialogs = Window.getWindows().filtered(w -> w instanceof DialogBox);
			assertEquals(2, dialogs.size());
			for (Window w : dialogs) {
				DialogBox d = (DialogBox) w;
				assertTrue(d.isShowing());
				assertEquals("Mensaje", d.getTitle());
				assertEquals(Modality.APPLICATION_MODAL, d.getModality());
			}
			return null;
		});
	}

	@Test
	void aceptarAndCloseCloseTheDialogOtherSourcesDoNot() throws Throwable {
		fx(() -> {
			DialogBox byAceptar = new DialogBox("Mensaje", "uno");
			button(byAceptar.getScene(), "Aceptar").fire();
			assertFalse(byAceptar.isShowing());
			DialogBox byClose = new DialogBox("Mensaje", "dos");
			((Button) byClose.getScene().lookup("#close")).fire();
			assertFalse(byClose.isShowing());
			DialogBox other = new DialogBox("Mensaje", "tres");
			// The source is a separate button with the same text, so the dialog must check which
			// button sent the event, not just its label.
			other.handle(new ActionEvent(new Button("Aceptar"), null));
			assertTrue(other.isShowing());
			return null;
		});
	}

	@Test
	void draggingTheTitleBarMovesTheDialogWithThePointer() throws Throwable {
		fx(() -> {
			DialogBox d = new DialogBox("Mensaje", "arrastrar");
			d.setX(100);
			d.setY(100);
			Node titleBar = d.getScene().lookup("#title-bar");
			titleBar.fireEvent(mouse(MouseEvent.MOUSE_PRESSED, 130, 110));
			titleBar.fireEvent(mouse(MouseEvent.MOUSE_DRAGGED, 180, 150));
			// Pressing at (130,110) on a window at (100,100) gives an offset of (30,10). Dragging
			// to (180,150) then places the window at (150,140).
			assertEquals(150, d.getX());
			assertEquals(140, d.getY());
			return null;
		});
	}

	@Test
	void dialogIsStyledByItsStylesheet() throws Throwable {
		fx(() -> {
			DialogBox d = new DialogBox("Mensaje", "estilo");
			Region content = (Region) d.getScene().lookup("#content-pane");
			// Only the first background fill is checked.
			assertEquals(Color.WHITE, content.getBackground().getFills().get(0).getFill());
			Region panel = (Region) d.getScene().lookup("#p-panel");
			assertEquals(Color.TRANSPARENT, panel.getBackground().getFills().get(0).getFill());
			return null;
		});
	}
}
