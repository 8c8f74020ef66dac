/*
 * Drives the panel's table as a user would. setBean fills one row per bean property, and a cell
 * edit is started with editCellAt and committed through the editor. The tests check that a value
 * reaches the bean in its own type, or is refused.
 */
package sanjay.common;

import static org.junit.Assert.*;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.event.TableModelEvent;

import org.junit.Test;

public class BeanPropertiesPanelTest
{
    /**
     * Its two properties plus the read-only class property give the three rows the tests expect.
     */
    public static class Bean
    {
        int count = 1;
        boolean on;
        public int getCount() { return count; }
        public void setCount(int count) { this.count = count; }
        public boolean isOn() { return on; }
        public void setOn(boolean on) { this.on = on; }
    }

    Bean bean = new Bean();
    BeanPropertiesPanel panel = new BeanPropertiesPanel();

    /** Starts editing the value of the named property, as a click on its cell does. */
    Object edit(String property)
    {
        for (int r = 0; r < panel.table.getRowCount(); r++)
            if (property.equals(panel.table.getValueAt(r, 0)))
                assertTrue(panel.table.editCellAt(r, 1));
        // This is a text field for the int property and a combo box for the boolean one, as the
        // casts in the tests require.
        return panel.table.getEditorComponent();
    }

    @Test
    public void editsReachTheBeanInTheirType()
    {
        panel.setBean(bean);
        ((JTextField)edit("count")).setText("7");
        assertTrue(panel.table.getCellEditor().stopCellEditing());
        assertEquals(7, bean.count);
        ((JComboBox)edit("on")).setSelectedItem("True");
        assertTrue(bean.on);
        assertFalse(panel.table.isEditing());
    }

    @Test
    public void theTableIsEmptyWithoutABeanAndIsToldOfANewOne()
    {
        assertEquals(0, panel.table.getRowCount());
        TableModelEvent[] told = new TableModelEvent[1];
        panel.table.getModel().addTableModelListener(e -> told[0] = e);
        panel.setBean(bean);
        assertNotNull(told[0]);
        assertEquals(3, panel.table.getRowCount());
    }

    @Test
    public void aPropertyWithNoEditorIsNotEdited()
    {
        panel.setBean(bean);
        assertEquals("class", panel.table.getValueAt(0, 0));
        assertFalse(panel.table.editCellAt(0, 1));
        assertFalse(panel.table.isEditing());
    }

    @Test
    public void textTheEditorRefusesKeepsTheCellEditing()
    {
        panel.setBean(bean);
        ((JTextField)edit("count")).setText("seven");
        // "seven" is not a number, so the commit is refused, the editor stays open and count keeps
        // its first value of 1.
        assertFalse(panel.table.getCellEditor().stopCellEditing());
        assertTrue(panel.table.isEditing());
        assertEquals(1, bean.count);
    }
}
