/*
 * Shows the bean properties of one object in a two-column table, names on the left and current
 * values on the right, and writes edited values back through each property's setter. setBean
 * introspects the object's class into an array of property descriptors that the table model and
 * the cell editor both read by row index, so no rows appear until setBean is called. The editor
 * picks a java.beans PropertyEditor for each cell and builds a custom component, a drop-down of
 * tags or a text field for it. When editing stops, it hands that editor's value to the model.
 */
package sanjay.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;

public class BeanPropertiesPanel extends JPanel
{
    /** set the bean to inspect */
    public void setBean(Object b)
    {
        // The bean must be set before initialise(), which introspects its class. The table's rows
        // come from props, which is filled only here, so the table is told of them.
        bean=b;
        initialise();
        tablemodel.fireTableDataChanged();
        table.getColumnModel().getColumn(1).setCellEditor(editor);
    }
    public Object getBean()
    {
        return bean;
    }
    
    BorderLayout borderLayout1 = new BorderLayout();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTable table = new JTable();
    BeanTableModel tablemodel = new BeanTableModel(this);
    TableCellEditor editor = new BeanTableCellEditor(this);
    
    public BeanPropertiesPanel()
    {
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    private void jbInit() throws Exception
    {
        this.setLayout(borderLayout1);
        table.setModel(tablemodel);
        this.add(jScrollPane1, BorderLayout.CENTER);
        jScrollPane1.getViewport().add(table, null);
    }
    
    protected Object bean;
    
    
    /**
     * One descriptor per row, in the order the Introspector returns them, including the read-only
     * class property that every object has.
     */
    PropertyDescriptor[] props;
    protected void initialise()
    {
        try
        {
            BeanInfo info=Introspector.getBeanInfo(bean.getClass());
            props=info.getPropertyDescriptors();
        }
        catch (IntrospectionException e)
        {
            // On failure props keeps its earlier descriptors, or stays null so the table shows no
            // rows.
            e.printStackTrace();
        }
    }
    
    
    protected static class BeanTableModel extends AbstractTableModel
    {
        final BeanPropertiesPanel panel;
        protected BeanTableModel(BeanPropertiesPanel panel)
        {
            this.panel=panel;
        }
        public int getColumnCount()
        {
            return 2;
        }
        public int getRowCount()
        {
            // Zero rows until a bean has been set and introspected.
            return panel.props==null ? 0 : panel.props.length;
        }
        public Object getValueAt(int r,int c)
        {
            if (c==0)
            {
                return panel.props[r].getName();
            }
            Object value;
            try
            {
                // A property with no read method makes invoke fail on null; the exception is
                // caught and the cell shows null.
                value=panel.props[r].getReadMethod().invoke(panel.bean);
            }
            catch (Exception e)
            {
                value=null;
                e.printStackTrace();
            }
            return value;
        }
        public void setValueAt(Object value,int r,int c)
        {
            if (c==1)
            {
                try
                {
                    // Any failure here is only printed, so the table goes on showing whatever the
                    // read method returns.
                    panel.props[r].getWriteMethod().invoke(panel.bean,value);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        public boolean isCellEditable(int r,int c)
        {
            // Only the value column is editable; names are fixed.
            if (c==1)
                return true;
            return false;
        }
        
        public String getColumnName(int c)
        {
            if (c==0)
                return "Property";
            else if (c==1)
                return "Value";
            return null;
        }
    }
    
    protected static class BeanTableCellEditor extends DefaultCellEditor
    {
        PropertyEditor currentEditor;
        Component currentComponent;
        final BeanPropertiesPanel panel;
        BeanTableCellEditor(BeanPropertiesPanel panel)
        {
            // DefaultCellEditor needs a component, but getTableCellEditorComponent always returns
            // its own; only the inherited delegate and listener support are reused.
            super(new JComboBox()); // this will not actually be used
            this.panel=panel;
        }
        public Component getTableCellEditorComponent(JTable table
        , Object value
        , boolean isSelected
        , int row
        , int col)
        {
            // The descriptor's editor class is used when a BeanInfo names one, else the JDK's
            // editor for the property's type. Reflection failures are rethrown unchecked.
            PropertyEditor e=null;
            try
            {
                Class c=panel.props[row].getPropertyEditorClass();
                e=c!=null ? (PropertyEditor)c.newInstance()
                    : PropertyEditorManager.findEditor(panel.props[row].getPropertyType());
            }
            catch (IllegalAccessException e2)
            {
                throw new RuntimeException(e2);
            }
            catch (InstantiationException e2)
            {
                throw new RuntimeException(e2);
            }
            // A type with no editor is not edited. JTable.editCellAt refuses a null component.
            if (e==null)
                return null;
            currentEditor=e;
            // The editor starts from the cell's current value, which getValueAt read from the
            // bean.
            e.setValue(value);
            if (e.supportsCustomEditor())
            {
                currentComponent=e.getCustomEditor();
            }
            else if (e.getTags()!=null)
            {
                JComboBox box=new JComboBox(e.getTags());
                box.setSelectedItem(e.getAsText());
                // The inherited delegate stops editing when Enter is pressed in the field or an
                // item is chosen in the drop-down, which leads to stopCellEditing below.
                box.addActionListener(delegate);
                currentComponent=box;
            }
            else
            {
                JTextField field=new JTextField(e.getAsText());
                field.addActionListener(delegate);
                currentComponent=field;
            }
            return currentComponent;
        }
        /**
         * The text of a drop-down or text field goes through the editor. Text the editor refuses
         * keeps the cell editing.
         */
        public boolean stopCellEditing()
        {
            try
            {
                // A custom editor component is not read here; it is expected to have updated
                // currentEditor itself.
                if (currentComponent instanceof JComboBox)
                    currentEditor.setAsText((String)((JComboBox)currentComponent).getSelectedItem());
                else if (currentComponent instanceof JTextField)
                    currentEditor.setAsText(((JTextField)currentComponent).getText());
            }
            catch (IllegalArgumentException e)
            {
                return false;
            }
            // The superclass notifies the table, which then reads getCellEditorValue and passes it
            // to setValueAt for the bean's setter.
            return super.stopCellEditing();
        }
        public Object getCellEditorValue()
        {
            // The parsed object, for example an Integer for an int property, not the typed text.
            return currentEditor.getValue();
        }
    }
    
}
