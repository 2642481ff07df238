/*
 * Swing panel that hosts the JavaFX statistics screen. init loads the FXML layout, takes its
 * controller, builds a screen-sized scene with four stylesheets, hands the app and scene to the
 * controller, and embeds the scene through a JFXPanel. Each call to activate asks the controller
 * to run initalizeAction, so init must have succeeded first. The panel is both its own component
 * and its own bean.
 */
package com.telvozo.pos.statistic;

import com.telvozo.basic.BasicException;
import com.telvozo.controllers.StatsController;
import com.telvozo.pos.forms.AppView;
import com.telvozo.pos.forms.BeanFactoryApp;
import com.telvozo.pos.forms.BeanFactoryException;
import com.telvozo.pos.forms.JPanelView;
import com.telvozo.pos.util.AppVarUtils;

import java.awt.BorderLayout;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.embed.swing.JFXPanel;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class JPanelStats extends JPanel implements JPanelView, BeanFactoryApp {

    protected AppView m_App;
    /**
     * Set only in init, from the FXML loader. It stays null if loading fails.
     */
    protected StatsController m_statsController;
    

    @Override
    public String getTitle() {
        return "Statistiques";
    }

    @Override
    public void activate() throws BasicException {
        // Runs each time the panel is activated, not only the first time.
        m_statsController.initalizeAction();
    }

    @Override
    public boolean deactivate() {
        // Always allows the panel to be left.
        return true;
    }

    @Override
    public JComponent getComponent() {
        return this;
    }

    @Override
    public void init(AppView app) throws BeanFactoryException {
        this.m_App = app;
        try {
            FXMLLoader loader = new FXMLLoader();
            Parent rootNode = loader.load(getClass().getResourceAsStream("/fx/templates/stats/index.fxml"));
            // The controller exists only after load has returned, so this must follow the load
            // call.
            this.m_statsController = loader.getController();

            // The scene takes its width and height from the screen dimension reported by
            // AppVarUtils.
            Scene scene = new Scene(rootNode, AppVarUtils.getScreenDimension().getWidth(), AppVarUtils.getScreenDimension().getHeight());
            scene.getStylesheets().add("/styles/bootstrap3.css");
            scene.getStylesheets().add("/styles/styles.css");
            scene.getStylesheets().add("/styles/helpers.css");
            scene.getStylesheets().add("/styles/app.css");

            // The controller receives the scene before the scene is attached to the JFXPanel.
            this.m_statsController.initialize(m_App, scene);

            JFXPanel fxPanel = new JFXPanel();

            fxPanel.setScene(scene);
            // The JFXPanel fills the panel, whatever the size of the scene.
            this.setLayout(new BorderLayout());
            this.add(fxPanel, BorderLayout.CENTER);

        } catch (IOException ex) {
            // Load failures are logged and passed on, so the caller does not activate a panel
            // that has no controller.
            Logger.getLogger(JPanelStats.class.getName()).log(Level.SEVERE, null, ex);
            throw new BeanFactoryException(ex);
        } catch (BasicException ex) {
            Logger.getLogger(JPanelStats.class.getName()).log(Level.SEVERE, null, ex);
            throw new BeanFactoryException(ex);
        }

    }

    @Override
    public Object getBean() {
        return this;
    }
}
